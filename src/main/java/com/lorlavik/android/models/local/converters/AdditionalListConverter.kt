/*
 * Room converter that keeps a list of Additional as one JSON array string.
 */
package com.lorlavik.android.models.local.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lorlavik.android.models.local.product.format.Additional

class AdditionalListConverter {
    @TypeConverter
    fun toAdditionalList(value: String?): List<Additional>? {
        // The anonymous TypeToken subclass records the full List<Additional> type, so Gson builds
        // Additional elements rather than generic maps.
        val listType = object : TypeToken<List<Additional>?>() {}.type
        return Gson().fromJson(value, listType)
    }

    @TypeConverter
    fun fromAdditionalList(list: List<Additional?>?): String? {
        return Gson().toJson(list)
    }
}
