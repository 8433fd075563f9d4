/*
 * Fetches one page of orders from RemoteService, chosen by limit and offset, inside the inherited
 * getResult wrapper.
 */
package com.lorlavik.android.data.repositories

import com.lorlavik.android.data.local.Database
import com.lorlavik.android.data.remote.RemoteService

class OrdersRepository(
    val database: Database,
    val remoteService: RemoteService
): BaseDataSource() {

    suspend fun getRemoteOrders(limit: Int, offset: Int) =
        getResult(remoteService) { remoteService.getOrders(limit, offset) }

}
