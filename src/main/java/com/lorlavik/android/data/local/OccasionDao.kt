/*
 * Room DAO that syncs occasions with an incoming list: upsertOccasions deletes local occasions
 * missing from the list, then writes the list with REPLACE, all in one transaction.
 */
package com.lorlavik.android.data.local

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.lorlavik.android.models.local.Occasion

@Dao
interface OccasionDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(occasions: List<Occasion>)

    @Query("SELECT * from occasions")
    fun getLiveOccasions(): LiveData<List<Occasion>>

    @Query("DELETE FROM occasions")
    fun deleteAll()

    @Query("DELETE FROM occasions where id IN(:ids)")
    fun deleteFromIds(ids: List<Long>)

    @Query("SELECT id from occasions")
    fun getLocalOccasionsIds(): List<Long>

    @Transaction
    fun upsertOccasions(occasions: List<Occasion>) {
        // Local occasions that are absent from the new list get deleted
        val oldIds = getLocalOccasionsIds().toMutableList()
        // Example: stored ids 1, 2, 3 and incoming ids 2 and 3 leave oldIds [1], so only occasion
        // 1 is deleted.
        for (occasion in occasions) {
            // toLong matches the Long ids read from the table; remove here removes by value, not
            // by index.
            if (oldIds.contains(occasion.id.toLong())) {
                oldIds.remove(occasion.id.toLong())
            }
        }
        if (oldIds.isNotEmpty()){
            deleteFromIds(oldIds.toList())
        }
        insert(occasions)
    }

    @Query("SELECT * FROM occasions where id = :occasionId ")
    fun getLiveOccasion(occasionId: Int): Occasion
}
