/*
 * Loads home items from RemoteService, wrapped into a DataResult by the inherited getResult, and
 * keeps them locally through database.homeDao(). The insert methods hand back the Long ids the DAO
 * returns, and getHomeItem and getHomeItems take those ids to read the rows back.
 */
package com.lorlavik.android.data.repositories

import androidx.lifecycle.LiveData
import com.lorlavik.android.data.DataResult
import com.lorlavik.android.data.local.Database
import com.lorlavik.android.data.remote.RemoteService
import com.lorlavik.android.models.local.home.HomeItem

class HomeRepository(
    val database: Database,
    val remoteService: RemoteService
) : BaseDataSource() {

    suspend fun getHome(): DataResult<List<HomeItem>> {
        return getResult(remoteService) {
            remoteService.getHome()
        }
    }

    fun getLocalLiveHome(): LiveData<List<HomeItem>> {
        return database.homeDao().getLiveHomeItems()
    }

    fun saveLocalHome(homeItems: List<HomeItem>) {
        database.homeDao().upsertHomeItems(homeItems)
    }

    fun insertHomeItems(homeItems: List<HomeItem>): List<Long> {
        return database.homeDao().insert(homeItems)
    }

    fun insertHomeItem(homeItem: HomeItem): Long {
        return database.homeDao().insert(homeItem)
    }

    /**
     * The !! makes this throw NullPointerException when the DAO finds no item for the id, instead
     * of returning null.
     */
    fun getHomeItem(id: Long): HomeItem {
        return database.homeDao().getHomeItem(id)!!
    }

    fun getHomeItems(ids: List<Long>): List<HomeItem> {
        return database.homeDao().getHomeItems(ids)
    }
}
