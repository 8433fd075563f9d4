/*
 * Gives drafts two separate paths: server calls on RemoteService, each wrapped by the inherited
 * getResult into a DataResult, and direct reads and writes through database.draftDao(). No method
 * here copies server results into the database, so callers keep the two in step themselves.
 */
package com.lorlavik.android.data.repositories

import androidx.lifecycle.LiveData
import com.lorlavik.android.data.DataResult
import com.lorlavik.android.data.local.Database
import com.lorlavik.android.data.remote.RemoteService
import com.lorlavik.android.models.local.Draft
import com.lorlavik.android.models.remote.DraftRename
import com.lorlavik.android.models.remote.RequestResult

class DraftsRepository(
    val database: Database,
    val remoteService: RemoteService
) : BaseDataSource() {

    /**
     * Suspends while the server list is fetched; storing it locally is left to upsertLocalDrafts.
     */
    suspend fun getRemoteDrafts(): DataResult<List<Draft>> {
        return getResult(remoteService) {
            remoteService.getDrafts()
        }
    }

    fun getLocalLiveDrafts(): LiveData<List<Draft>> {
        return database.draftDao().getLiveDrafts()
    }

    fun upsertLocalDrafts(drafts: List<Draft>) {
        database.draftDao().upsertDrafts(drafts)
    }

    fun deleteLocalDraft(did: Int) {
        database.draftDao().deleteDraftById(did)
    }

    fun updateLocalDraft(draft: Draft, title: String) {
        database.draftDao().upsertDraft(draft, title)
    }

    /**
     * Removes the draft on the server only; the local row stays until deleteLocalDraft is called
     * with the same did.
     */
    suspend fun deleteDraft(did: Int): DataResult<RequestResult> {
        return getResult(remoteService) {
            remoteService.deleteDraft(did)
        }
    }

    suspend fun renameDraft(did: Int, draftRename: DraftRename): DataResult<RequestResult> {
        return getResult(remoteService) {
            remoteService.renameDraft(did, draftRename)
        }
    }

    suspend fun duplicateDraft(did: Int): DataResult<RequestResult> {
        return getResult(remoteService) {
            remoteService.duplicateDraft(did)
        }
    }
}
