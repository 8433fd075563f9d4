/*
 * Gives callers one entry point for sub-occasion data, sending the remote fetch and the deeplink
 * tag lookup through the inherited getResult wrapper and routing local reads and writes to the
 * database's sub-occasion DAO. Remote and local paths stay apart: nothing here stores a fetched
 * result, so a caller has to hand it to saveLocalSubOccasions itself.
 */
package com.lorlavik.android.data.repositories

import com.lorlavik.android.data.local.Database
import com.lorlavik.android.data.remote.RemoteService
import com.lorlavik.android.models.local.SubOccasion

class SubOccasionsRepository(val database: Database, val remoteService: RemoteService) : BaseDataSource() {

    suspend fun getRemoteSubOccasions(occasionId: Int) =
        getResult(remoteService) { remoteService.getSubOccasions(occasionId) }

    suspend fun deeplinkTags(url: HashMap<String, String>) = getResult(remoteService) { remoteService.deeplinkTags(url) }

    fun getLocalLiveSubOccasions(occasionId: Int) = database.subOccasionDao().getLiveSubOccasions(occasionId)

    fun getLocalSubOccasions(occasionId: Int) = database.subOccasionDao().getSubOccasions(occasionId)
    fun countLocalSubOccasions(occasionId: Int): Int = database.subOccasionDao().countSubOccasions(occasionId)

    /**
     * Suspends until the DAO upsert returns, and the occasion id goes to the DAO alongside the
     * list.
     */
    suspend fun saveLocalSubOccasions(subOccasions: List<SubOccasion>, occasionId: Int) {
        database.subOccasionDao().upsertSubOccasions(subOccasions, occasionId)
    }
    suspend fun saveLocalSubOccasionTagged(subOccasionId: Int) = database.subOccasionDao().upsertSubOccasionTagged(subOccasionId)
    /**
     * Null when no sub-occasion with this id is stored.
     */
    suspend fun getLocalSubOccasion(subOccasionId: Int): SubOccasion? = database.subOccasionDao().getSubOccasion(subOccasionId)
}
