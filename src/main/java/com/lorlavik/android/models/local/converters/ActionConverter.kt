/*
 * Room converter that stores an Action column as Gson JSON text and rebuilds it on read. Null is
 * written as the text "null", and SQL NULL reads back as null.
 */
package com.lorlavik.android.models.local.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.lorlavik.android.models.local.product.format.Action

class ActionConverter {
    @TypeConverter
    fun fromAction(data: Action?): String? {
        val gson = Gson()
        return gson.toJson(data)
    }

    @TypeConverter
    fun toAction(data: String?): Action? {
        val gson = Gson()
        return gson.fromJson(data, Action::class.java)
    }
}
