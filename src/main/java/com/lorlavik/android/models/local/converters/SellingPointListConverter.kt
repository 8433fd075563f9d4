/*
 * Room converter that stores a list of SellingPoint as one JSON array column.
 */
package com.lorlavik.android.models.local.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lorlavik.android.models.local.product.format.SellingPoint

class SellingPointListConverter {
    @TypeConverter
    fun toSellingPointList(value: String?): List<SellingPoint>? {
        // Capturing List<SellingPoint> in a TypeToken lets Gson build SellingPoint elements
        // despite type erasure; null text returns a null list.
        val listType = object : TypeToken<List<SellingPoint>?>() {}.type
        return Gson().fromJson(value, listType)
    }

    @TypeConverter
    fun fromSellingPointList(list: List<SellingPoint?>?): String? {
        return Gson().toJson(list)
    }
}
