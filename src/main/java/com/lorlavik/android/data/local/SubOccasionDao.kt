/*
 * Room DAO caching sub occasions per occasion, and every read is limited to the 'fr' locale.
 * upsertSubOccasions syncs a fresh server list: it derives each item's uid, deletes stored rows of
 * that occasion whose uid is missing from the list, then inserts the list with REPLACE. Tagged
 * rows get a uid that packs id and tag, while untagged rows use the id alone;
 * upsertSubOccasionTagged recomputes that packed uid for one stored row.
 */
package com.lorlavik.android.data.local

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.lorlavik.android.models.local.SubOccasion

@Dao
interface SubOccasionDao {

    /**
     * Every query here reads only sub occasions of the 'fr' locale.
     */
    @Query("SELECT COUNT(1) FROM sub_occasions WHERE occasionId = :occasionId AND locale = 'fr'")
    fun countSubOccasions(occasionId: Int): Int

    @Query("SELECT uid FROM sub_occasions WHERE locale = 'fr' AND occasionId = :occasionId")
    fun getLocalSubOccasionsUids(occasionId: Int): List<Long>

    @Query("SELECT * FROM sub_occasions WHERE locale = 'fr' AND id = :id")
    fun getSubOccasion(id: Int): SubOccasion?

    @Query("SELECT * FROM sub_occasions WHERE locale = 'fr' AND occasionId = :occasionId")
    fun getLiveSubOccasions(occasionId: Int): LiveData<List<SubOccasion>>

    @Query("SELECT * FROM sub_occasions WHERE locale = 'fr' AND occasionId = :occasionId")
    fun getSubOccasions(occasionId: Int): List<SubOccasion>

    @Query("DELETE FROM sub_occasions WHERE uid IN (:uids)")
    fun deleteFromUids(uids: List<Long>)

    @Query("DELETE FROM sub_occasions")
    fun deleteAll()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(subOccasions: List<SubOccasion>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSubOccasion(subOccasion: SubOccasion)

    @Transaction
    suspend fun upsertSubOccasions(subOccasions: List<SubOccasion>, occasionId: Int) {
        // Starts from the stored uids of this occasion and strikes off each incoming uid, so the
        // uids left at the end belong to rows the server stopped sending.
        val subOccasionsLocale = getLocalSubOccasionsUids(occasionId) as MutableList<Long>
        for (subOccasion in subOccasions) {
            // A tagged sub occasion gets a uid made of its id in the high 32 bits and its tag in
            // the low ones, so two id and tag pairs never share a uid.
            if (subOccasion.selectedTag != null) {
                // Example: id 5 with tag 3 gives 5 shl 32 = 21474836480, plus 3, so the uid is
                // 21474836483.
                subOccasion.uid = (subOccasion.id.toLong() shl 32) + subOccasion.selectedTag!!
            }
            else {
                // Untagged example: id 5 gives uid 5.
                subOccasion.uid = (subOccasion.id).toLong()
            }

            if (subOccasionsLocale.contains(subOccasion.uid)) {
                subOccasionsLocale.remove(subOccasion.uid)
            }
        }
        // Delete the local ones that are no longer received
        if (!subOccasionsLocale.isEmpty())
            // Skipped when every stored uid came back, so no empty IN list is sent.
            deleteFromUids(subOccasionsLocale.toList())
        // Insert
        insert(subOccasions)
    }

    /**
     * Looks up the 'fr' row by id and, only when it carries a tag, rewrites its uid as id shl 32
     * plus tag and stores it with REPLACE. Returns null for a missing or untagged row.
     */
    @Transaction
    fun upsertSubOccasionTagged(subOccasionId: Int) : SubOccasion? {
        val subOccasion = getSubOccasion(subOccasionId)
        if (subOccasion != null) {
            val selectedTag = subOccasion.selectedTag
            if (selectedTag != null) {
                subOccasion.uid = (subOccasion.id.toLong() shl 32) + selectedTag
                insertSubOccasion(subOccasion)
                return subOccasion
            }
        }
        return null
    }

    @Transaction
    fun updateSubOccasion(subOccasion: SubOccasion) {
        // Only the name is copied onto the stored row, and nothing happens if no 'fr' row has this
        // id.
        val subOldOccasion = getSubOccasion(subOccasion.id)
        if (subOldOccasion != null) {
            subOldOccasion.name = subOccasion.name
            insertSubOccasion(subOldOccasion)
        }
    }
}
