/*
 * Keeps favorite products in two places: the server, reached through RemoteService with results
 * wrapped by the inherited getResult into a DataResult, and the local product table through
 * database.productDao(). The remote removal and the local add and remove calls all take the same
 * ptid and tid pair, so a caller mirrors one change on both sides by passing that pair to each.
 */
package com.lorlavik.android.data.repositories

import androidx.lifecycle.LiveData
import com.lorlavik.android.data.DataResult
import com.lorlavik.android.data.local.Database
import com.lorlavik.android.data.remote.RemoteService
import com.lorlavik.android.models.local.product.Product
import com.lorlavik.android.models.remote.AddFavoriteData
import com.lorlavik.android.models.remote.RequestResult

class FavoritesRepository(
    val database: Database,
    val remoteService: RemoteService
) : BaseDataSource() {

    suspend fun getRemoteFavorites(): DataResult<List<Product>> {
        return getResult(remoteService) {
            remoteService.getFavorites()
        }
    }

    suspend fun addRemoteFavorite(socialLogin: AddFavoriteData): DataResult<RequestResult> {
        return getResult(remoteService) {
            remoteService.addFavorite(socialLogin)
        }
    }

    suspend fun removeRemoteFavorite(ptid: Int, tid: Long): DataResult<RequestResult> {
        return getResult(remoteService) {
            remoteService.removeFavorite(ptid, tid)
        }
    }

    fun getLocalLiveFavorites(): LiveData<List<Product>> {
        return database.productDao().getLiveFavorites()
    }

    fun upsertLocalFavorites(products: List<Product>) {
        database.productDao().upsertFavorites(products)
    }

    /**
     * Clears favorites locally only; nothing is sent to the server.
     */
    fun clearLocalFavorites() {
        database.productDao().clearFavorites()
    }

    fun addLocalFavorite(ptid: Int, tid: Long) {
        database.productDao().addFavorite(ptid, tid)
    }

    fun removeLocalFavorite(ptid: Int, tid: Long) {
        database.productDao().removeFavorite(ptid, tid)
    }
}
