/*
 * Room DAO for the fonts table: upsertFonts swaps the table for a new list in one transaction,
 * getFontsVisible returns only rows whose available flag is set, and both name lookups pick the
 * lowest rank first.
 */
package com.lorlavik.android.data.local

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.lorlavik.android.models.local.TextFont

@Dao
interface FontDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(fonts: List<TextFont>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(font: TextFont)

    @Query("DELETE FROM fonts")
    fun deleteAllFonts()

    @Query("SELECT * FROM fonts WHERE available")
    fun getFontsVisible(): List<TextFont>

    @Query("SELECT * FROM fonts where name IN (:name) ORDER BY rank ASC")
    fun getFontByName(name: String): TextFont?

    @Query("SELECT * FROM fonts where name IN (:name) ORDER BY rank ASC LIMIT 1")
    fun getLiveFontByName(name: String): LiveData<TextFont>

    @Transaction
    fun upsertFonts(fonts: List<TextFont>) {
        // Deleting first removes fonts missing from the new list, which REPLACE alone would leave
        // in place.
        deleteAllFonts()
        insert(fonts)
    }
}
