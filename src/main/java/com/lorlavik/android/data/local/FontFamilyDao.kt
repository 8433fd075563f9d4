/*
 * Room DAO for font_families, looked up by fontFilename: inserts replace conflicting rows, and a
 * family is read either once, giving null when no row matches, or as LiveData that updates after
 * later inserts.
 */
package com.lorlavik.android.data.local

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.lorlavik.android.models.local.TextFontFamily

@Dao
interface FontFamilyDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(fontFamilies: List<TextFontFamily>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(fontFamily: TextFontFamily)

    @Query("SELECT * FROM font_families where fontFilename = :name LIMIT 1")
    fun getFontFamilyByName(name: String): TextFontFamily?

    @Query("SELECT * FROM font_families where fontFilename = :fileName LIMIT 1")
    fun getLiveFontFamilyByName(fileName: String): LiveData<TextFontFamily>
}
