package com.lorlavik.android.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.lorlavik.android.data.DataResult
import com.lorlavik.android.data.repositories.DraftsRepository
import com.lorlavik.android.data.resultLiveData
import com.lorlavik.android.models.local.Draft
import com.lorlavik.android.models.remote.DraftRename
import com.lorlavik.android.models.remote.RequestResult

/**
 * Keeps the stored drafts in step with the server: each remote change that succeeds is then
 * applied to the local copy, which getDrafts observers see.
 */
class DraftsViewModel(val draftsRepository: DraftsRepository) : ViewModel() {

    fun getDrafts(): LiveData<DataResult<List<Draft>>> = resultLiveData(
        databaseQuery = { draftsRepository.getLocalLiveDrafts() },
        networkCall = { draftsRepository.getRemoteDrafts() },
        saveCallResult = { draftsRepository.upsertLocalDrafts(it) })

    fun renameDraft(draft: Draft, title: String): LiveData<DataResult<RequestResult>> = resultLiveData(
        networkCall = { draftsRepository.renameDraft(draft.did, DraftRename(title)) },
        saveCallResult = { draftsRepository.updateLocalDraft(draft, title) })

    fun deleteDraft(did: Int): LiveData<DataResult<RequestResult>> = resultLiveData(
        networkCall = { draftsRepository.deleteDraft(did) },
        saveCallResult = { draftsRepository.deleteLocalDraft(did) })

    /**
     * The copy is made on the server only; it reaches the local drafts with the next getDrafts.
     */
    fun duplicateDraft(did: Int): LiveData<DataResult<RequestResult>> = resultLiveData(
        networkCall = { draftsRepository.duplicateDraft(did) },
        saveCallResult = { })
}
