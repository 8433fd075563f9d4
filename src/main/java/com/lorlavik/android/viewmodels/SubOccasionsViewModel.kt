/*
 * Exposes sub-occasion data from SubOccasionsRepository as LiveData: each single-value call runs
 * its repository method on the IO dispatcher and emits one result, while the list paths hand
 * repository lambdas to resultLiveData.
 */
package com.lorlavik.android.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.lorlavik.android.data.DataResult
import com.lorlavik.android.data.resultLiveData
import com.lorlavik.android.data.repositories.SubOccasionsRepository
import com.lorlavik.android.models.local.SubOccasion
import kotlinx.coroutines.Dispatchers

class SubOccasionsViewModel(val subOccasionsRepository: SubOccasionsRepository) : ViewModel() {

    fun getLocalSubOccasions(occasionId: Int) = liveData<List<SubOccasion>>(Dispatchers.IO) {
        emit(subOccasionsRepository.getLocalSubOccasions(occasionId))
    }

    /**
     * Gives resultLiveData three steps: the local live query, the remote fetch, and a save that
     * stores the fetched list under the same occasionId.
     */
    fun getSubOccasions(occasionId: Int) = resultLiveData({ subOccasionsRepository.getLocalLiveSubOccasions(occasionId) }, { subOccasionsRepository.getRemoteSubOccasions(occasionId) }, { subOccasionsRepository.saveLocalSubOccasions(it, occasionId) }, occasionId)

    fun deeplinkTags(url: HashMap<String, String>) = liveData<DataResult<HashMap<String, String>>>(Dispatchers.IO) {
        emit(subOccasionsRepository.deeplinkTags(url))
    }

    /**
     * Like getSubOccasions but with no local source, so only the remote fetch and the save are
     * supplied.
     */
    fun fetchSubOccasions(occasionId: Int) = resultLiveData({ subOccasionsRepository.getRemoteSubOccasions(occasionId) }, { subOccasionsRepository.saveLocalSubOccasions(it, occasionId) }, occasionId)

    /**
     * Emits whatever saveLocalSubOccasionTagged returns, which may be null.
     */
    fun fetchSubOccasion(subOccasionId: Int) = liveData<SubOccasion?>(Dispatchers.IO) {
        emit(subOccasionsRepository.saveLocalSubOccasionTagged(subOccasionId))
    }

    fun getSubOccasion(subOccasionId: Int) = liveData<SubOccasion?>(Dispatchers.IO) {
        emit(subOccasionsRepository.getLocalSubOccasion(subOccasionId))
    }

}
