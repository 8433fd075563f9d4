/*
 * Room converter for a single SuboccasionMagicText, stored as Gson JSON object text and parsed
 * back into that class. A null value is written as the text "null", and null or "null" reads back
 * as null.
 */
package com.lorlavik.android.models.local.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.lorlavik.android.utils.firebaseRemoteConfig.models.SuboccasionMagicText

class SuboccasionMagicTextConverter {
    @TypeConverter
    fun fromSuboccasionMagicText(data: SuboccasionMagicText?): String? {
        val gson = Gson()
        return gson.toJson(data)
    }

    @TypeConverter
    fun toSuboccasionMagicText(data: String?): SuboccasionMagicText? {
        val gson = Gson()
        return gson.fromJson(data, SuboccasionMagicText::class.java)
    }
}
