/*
 * Room converter that stores a list of HomeItem as a single JSON array column.
 */
package com.lorlavik.android.models.local.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lorlavik.android.models.local.home.HomeItem

class HomeItemsListConverter {
    @TypeConverter
    fun toHomeItemsList(value: String?): List<HomeItem>? {
        // Without the anonymous TypeToken, type erasure would leave Gson unable to tell the
        // element class, and entries would come back as maps.
        val listType = object : TypeToken<List<HomeItem>?>() {}.type
        return Gson().fromJson(value, listType)
    }

    @TypeConverter
    fun fromHomeItemsList(list: List<HomeItem?>?): String? {
        return Gson().toJson(list)
    }
}
