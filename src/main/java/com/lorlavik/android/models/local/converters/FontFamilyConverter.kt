/*
 * Room converter that persists a list of TextFontFamily as JSON array text. Reading through the
 * captured TypeToken type yields TextFontFamily elements, and null input on either side gives a
 * null result.
 */
package com.lorlavik.android.models.local.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lorlavik.android.models.local.TextFontFamily

class FontFamilyConverter {
    @TypeConverter
    fun toFontFamilyList(value: String?): List<TextFontFamily>? {
        val listType = object : TypeToken<List<TextFontFamily>?>() {}.type
        return Gson().fromJson(value, listType)
    }

    @TypeConverter
    fun fromFontFamilyList(list: List<TextFontFamily?>?): String? {
        return Gson().toJson(list)
    }
}
