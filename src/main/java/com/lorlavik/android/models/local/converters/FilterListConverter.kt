/*
 * Room converter that stores a list of Filter as a JSON array string. The TypeToken preserves the
 * generic element type, so Gson rebuilds real Filter objects; an empty list round-trips as "[]".
 */
package com.lorlavik.android.models.local.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lorlavik.android.models.local.Filter

class FilterListConverter {
    @TypeConverter
    fun toFilterList(value: String?): List<Filter>? {
        val listType = object : TypeToken<List<Filter>>() {}.type
        return Gson().fromJson(value, listType)
    }

    @TypeConverter
    fun fromFilterList(list: List<Filter>?): String? {
        return Gson().toJson(list)
    }
}
