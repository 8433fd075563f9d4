/*
 * Room converter that stores a list of OrderProduct as one JSON array string.
 */
package com.lorlavik.android.models.local.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lorlavik.android.models.local.OrderProduct

class OrderProductListConverter {
    @TypeConverter
    fun toOrderProductList(value: String?): List<OrderProduct>? {
        // The captured List<OrderProduct> type tells Gson which class to build for each array
        // element; without it, entries would come back as generic maps.
        val listType = object : TypeToken<List<OrderProduct>?>() {}.type
        return Gson().fromJson(value, listType)
    }

    @TypeConverter
    fun fromOrderProductList(list: List<OrderProduct?>?): String? {
        return Gson().toJson(list)
    }
}
