/*
 * Fetches text fonts, stores them and their families locally, and loads the font files of visible
 * fonts through FileUtils.loadfont, which is the only use of the Context passed in. Visible fonts,
 * and single families looked up by name, are read back from the repository on the IO dispatcher as
 * LiveData.
 */
package com.lorlavik.android.viewmodels

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.lorlavik.android.data.DataResult
import com.lorlavik.android.data.resultLiveData
import com.lorlavik.android.data.repositories.FontsRepository
import com.lorlavik.android.models.local.TextFont
import com.lorlavik.android.models.local.TextFontFamily
import com.lorlavik.android.utils.FileUtils
import kotlinx.coroutines.Dispatchers

class FontsViewModel(val fontsRepository: FontsRepository) : ViewModel() {

    fun getFonts(context: Context): LiveData<DataResult<List<TextFont>>>  {
        return resultLiveData (
            networkCall = { fontsRepository.getFonts() },
            saveCallResult = { data ->
                fontsRepository.upsertLocalFonts(data)
                for (font in data){
                    // Folder names use URL-encoded spaces
                    val families = font._fontFamily.map {
                        // Each family gets the font's name with spaces as %20 (for example, "Open
                        // Sans" becomes "Open%20Sans") and the font's minimumSize; map changes and
                        // returns the same family objects.
                        it.folderName = font.name.replace(" ", "%20")
                        it.minimumSize = font.minimumSize
                        it
                    }
                    // Families are inserted for every font, visible or not; only visible fonts go
                    // on to have their files loaded.
                    fontsRepository.insertLocalFontFamilies(families)
                    if (font.visible){
                        val list = font._fontFamily.map {
                            it.folderName = font.name.replace(" ", "%20")
                            it.minimumSize = font.minimumSize
                            it
                        }
                        list.forEach { FileUtils.loadfont(it,context = context) }
                    }
                }
            }
        )
    }


    /**
     * Because this is a custom getter, each read builds a new LiveData and runs a fresh repository
     * query.
     */
    val visibleFonts: LiveData<List<TextFont>> get() = liveData(Dispatchers.IO) {
        val fonts = fontsRepository.getFontsVisible()
        emit(fonts)
    }

    fun getFontFamilyByName(context: Context, name: String): LiveData<TextFontFamily?> = liveData(Dispatchers.IO){
        val font = fontsRepository.getFontFamilyByName(name)
        // Loading is skipped when no family matches the name, but null is still emitted so
        // observers get a result.
        font?.let{
            FileUtils.loadfont(font,context)
        }
        emit(font)
    }
}
