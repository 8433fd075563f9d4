/*
 * Routes occasion data between the database's occasion DAO, for live reads and upserts, and
 * RemoteService, whose fetch runs inside the getResult wrapper inherited from BaseDataSource.
 */
package com.lorlavik.android.data.repositories

import com.lorlavik.android.data.local.Database
import com.lorlavik.android.data.remote.RemoteService
import com.lorlavik.android.models.local.Occasion

class OccasionsRepository(
    val database: Database,
    val remoteService: RemoteService
): BaseDataSource() {

    fun getLocalLiveOccasion(occasionId: Int) =
        database.occasionDao().getLiveOccasion(occasionId)

    fun getLocalLiveOccasions() =
        database.occasionDao().getLiveOccasions()

    fun saveLocalOccasions(occasions: List<Occasion>) =
        database.occasionDao().upsertOccasions(occasions)

    /**
     * Does not store what it fetches; persisting the list is a separate call to
     * saveLocalOccasions.
     */
    suspend fun getRemoteOccasions() =
        getResult(remoteService) { remoteService.getOccasions() }

}
