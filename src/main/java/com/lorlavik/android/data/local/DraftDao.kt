/*
 * Room DAO over the drafts table: inserts overwrite on key conflict, upsertDrafts replaces the
 * whole table in one transaction, and upsertDraft renames a stored draft or inserts the new one;
 * LiveData reads re-emit after each write.
 */
package com.lorlavik.android.data.local

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.lorlavik.android.models.local.Draft

@Dao
interface DraftDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(draft: Draft)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(drafts: List<Draft>)

    @Query("DELETE FROM drafts")
    fun deleteAllDrafts()

    @Query("DELETE FROM drafts WHERE did = :did")
    fun deleteDraftById(did: Int)

    @Query("SELECT * FROM drafts where id = :id LIMIT 1")
    fun getDraft(id: Int): Draft?

    @Query("SELECT * FROM drafts ORDER BY CASE WHEN tr IS NULL THEN 0 ELSE 1 END, updatedAt")
    fun getLiveDrafts(): LiveData<List<Draft>>

    @Query("SELECT * FROM drafts where did = :did AND tid = :tid LIMIT 1")
    fun getLiveDraft(did: Int, tid: Long): LiveData<Draft>

    @Transaction
    fun upsertDrafts(drafts: List<Draft>) {
        deleteAllDrafts()
        insert(drafts)
    }

    @Transaction
    fun upsertDraft(draft: Draft, title: String) {
        // When a draft with this id is stored, only its title changes; the other fields of the
        // passed draft are discarded.
        val c = getDraft(draft.id)
        c?.let {
            it.title = title
            insert(it)
        } ?: run {
            insert(draft)
        }
    }
}
