/*
 * Serves occasions to the UI through the repository. The full list comes from resultLiveData,
 * which combines the local live list, the remote fetch and the local save step, while a single
 * occasion is loaded by id.
 */
package com.lorlavik.android.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.lorlavik.android.data.DataResult
import com.lorlavik.android.data.repositories.OccasionsRepository
import com.lorlavik.android.data.resultLiveData
import com.lorlavik.android.models.local.Occasion
import kotlinx.coroutines.Dispatchers

class OccasionsViewModel(
    val occasionsRepository: OccasionsRepository
) : ViewModel() {

    fun getOccasions(): LiveData<DataResult<List<Occasion>>> =
        resultLiveData(
            { occasionsRepository.getLocalLiveOccasions() },
            { occasionsRepository.getRemoteOccasions() },
            { occasionsRepository.saveLocalOccasions(it) }
        )

    /**
     * The block runs on Dispatchers.IO when the LiveData is first observed and emits a single
     * value.
     */
    fun getOccasion(occasionId: Int): LiveData<Occasion> =
        liveData(Dispatchers.IO) {
            emit(occasionsRepository.getLocalLiveOccasion(occasionId))
        }
}
