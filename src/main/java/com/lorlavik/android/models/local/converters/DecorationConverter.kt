/*
 * Room converter that writes a Decoration as Gson JSON text and reads it back. A null Decoration
 * is stored as the text "null", which reads back as null.
 */
package com.lorlavik.android.models.local.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.lorlavik.android.models.local.home.Decoration

class DecorationConverter {
    @TypeConverter
    fun fromDecoration(data: Decoration?): String? {
        val gson = Gson()
        return gson.toJson(data)
    }

    @TypeConverter
    fun toDecoration(data: String?): Decoration? {
        val gson = Gson()
        return gson.fromJson(data, Decoration::class.java)
    }
}
