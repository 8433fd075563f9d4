/*
 * Room converter that stores a list of String as a JSON array string through Gson, and parses it
 * back using a TypeToken for List<String>. Null input gives null.
 */
package com.lorlavik.android.models.local.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class OtherConverters {
    @TypeConverter
    fun toStringList(value: String?): List<String>? {
        val listType = object : TypeToken<List<String>>() {}.type
        return Gson().fromJson(value, listType)
    }

    @TypeConverter
    fun fromStringList(list: List<String?>?): String? {
        return Gson().toJson(list)
    }
}
