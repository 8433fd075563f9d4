/*
 * Describes a font read from JSON, with its variants in _fontFamily. getFontFamilyItem and
 * getFontFamilyNames both write this font's space-escaped name and minimumSize into each variant
 * in place, so variants get their folder and size from the parent only after one of them runs.
 */
package com.lorlavik.android.models.local

import com.google.gson.annotations.SerializedName

data class TextFont(
    var id: Int,
    @SerializedName("name")
    var name: String,
    @SerializedName("visible")
    var visible: Boolean,
    @SerializedName("toolbarFontSize")
    var toolbarFontSize: Int,
    @SerializedName("minimumSize")
    var minimumSize: Int,
    @SerializedName("isToolBarTwoLines")
    var isToolBarTwoLines: Boolean,
    @SerializedName("fontFamily")
    var _fontFamily: List<TextFontFamily>
){
    /**
     * Order among the fonts; when several share a name, the lowest rank is read first.
     */
    var rank: Int = 0

    fun getFontFamilyItem(): List<TextFontFamily> {
        return _fontFamily.map {
            // Each space becomes %20, e.g. "Open Sans" gives "Open%20Sans", matching the remote
            // folder name.
            it.folderName = this.name.replace(" ", "%20")
            it.minimumSize = this.minimumSize
            it
        }
    }

    fun getNameUnspace(): String {
        return name.replace(" ", "%20")
    }

    fun getFontFamilyNames(): List<String> {
        // also returns the same list, so the inner map's result is discarded and only the in-place
        // writes carry over.
        return _fontFamily.also { item->
            item.map {
                it.folderName = this.name.replace(" ", "%20")
                it.minimumSize = this.minimumSize
                it
            }
        }
            .map { it.name }
    }
}
