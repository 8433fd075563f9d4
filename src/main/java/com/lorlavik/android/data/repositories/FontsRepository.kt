/*
 * Fetches the font list from RemoteServiceFonts and stores fonts and font families locally through
 * two separate DAOs. The fetch uses the getResult overload that takes no service argument, unlike
 * the other repositories here. Only the fetch is a suspend function, so the local methods run on
 * whatever thread calls them.
 */
package com.lorlavik.android.data.repositories

import com.lorlavik.android.data.DataResult
import com.lorlavik.android.data.local.Database
import com.lorlavik.android.data.remote.fonts.RemoteServiceFonts
import com.lorlavik.android.models.local.TextFont
import com.lorlavik.android.models.local.TextFontFamily

class FontsRepository(
    val database: Database,
    val remoteService: RemoteServiceFonts
) : BaseDataSource() {

    suspend fun getFonts(): DataResult<List<TextFont>> {
        return getResult {
            remoteService.getFonts()
        }
    }

    fun insertLocalFont(font: TextFont) {
        database.fontDao().insert(font)
    }

    fun insertLocalFonts(fonts: List<TextFont>) {
        database.fontDao().insert(fonts)
    }

    fun upsertLocalFonts(fonts: List<TextFont>) {
        database.fontDao().upsertFonts(fonts)
    }

    fun getFontsVisible(): List<TextFont> {
        return database.fontDao().getFontsVisible()
    }

    fun insertLocalFontFamily(fontFamily: TextFontFamily) {
        database.fontFamilyDao().insert(fontFamily)
    }

    fun insertLocalFontFamilies(fontFamilies: List<TextFontFamily>) {
        database.fontFamilyDao().insert(fontFamilies)
    }

    /**
     * The result is nullable, so callers must handle a missing family.
     */
    fun getFontFamilyByName(name: String): TextFontFamily? {
        return database.fontFamilyDao().getFontFamilyByName(name)
    }
}
