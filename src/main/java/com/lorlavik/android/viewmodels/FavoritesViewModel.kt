/*
 * Exposes favorite products to the UI as LiveData of DataResult, each built by resultLiveData from
 * repository calls. Reading favorites pairs a local live query with a remote fetch that is
 * upserted locally. Adding and removing pass only a remote call plus a save step that updates the
 * local store.
 */
package com.lorlavik.android.viewmodels

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.orhanobut.logger.Logger
import com.lorlavik.android.data.DataResult
import com.lorlavik.android.data.resultLiveData
import com.lorlavik.android.data.repositories.FavoritesRepository
import com.lorlavik.android.models.local.product.Product
import com.lorlavik.android.models.remote.AddFavoriteData
import com.lorlavik.android.models.remote.RequestResult
import com.lorlavik.android.utils.analytics.AnalyticsUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FavoritesViewModel(val favoritesRepository: FavoritesRepository) : ViewModel() {

    /**
     * Favorite products
     */
    fun getFavorites() : LiveData<DataResult<List<Product>>> {
        // The three lambdas are handed to resultLiveData without being run; when and in what order
        // they are called is decided there, not here.
        return resultLiveData(
            databaseQuery  = { favoritesRepository.getLocalLiveFavorites() },
            networkCall    = { favoritesRepository.getRemoteFavorites() },
            saveCallResult       = { data -> favoritesRepository.upsertLocalFavorites(data) })
    }

    fun clearFavoritesFromLogout() {
        // Launched in viewModelScope on the IO dispatcher, so the call returns before the local
        // favorites are cleared, and the work is cancelled if this ViewModel is cleared first.
        viewModelScope.launch(Dispatchers.IO){
            favoritesRepository.clearLocalFavorites()
        }
    }

    /**
     * Add favorite
     */
    fun addFavorite(activity: Activity, product: Product): LiveData<DataResult<RequestResult>> {
        // The remote request carries ptid, tid and fid, while the local insert uses only ptid and
        // tid.
        return resultLiveData(
            networkCall = {favoritesRepository.addRemoteFavorite(AddFavoriteData(product.ptid, product.tid, product.fid))},
            saveCallResult = {
                Logger.d("saveCallResult")
                favoritesRepository.addLocalFavorite(product.ptid,product.tid)
                Logger.d(Unit)
            }
        )
    }


    /**
     * Remove favorite
     */
    fun removeFavorite(activity: Activity, product: Product): LiveData<DataResult<RequestResult>> {
        // Analytics logging sits in the save step, next to the local removal, rather than before
        // the network call.
        return resultLiveData(
            networkCall = {favoritesRepository.removeRemoteFavorite(product.ptid,product.tid)},
            saveCallResult = {
                AnalyticsUtils.logRemoveToFavorites(product)
                Logger.d("POP remove local : ${product.ptid} / ${product.tid}")
                favoritesRepository.removeLocalFavorite(product.ptid,product.tid)
            }
        )

    }

}
