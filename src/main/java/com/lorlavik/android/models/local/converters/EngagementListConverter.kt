/*
 * Room converter that stores a list of Engagement as a JSON array string and restores it.
 */
package com.lorlavik.android.models.local.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lorlavik.android.models.local.product.format.Engagement

class EngagementListConverter {
    @TypeConverter
    fun toEngagementList(value: String?): List<Engagement>? {
        // The TypeToken keeps the element type at runtime, so each array entry becomes an
        // Engagement object rather than a map.
        val listType = object : TypeToken<List<Engagement>?>() {}.type
        return Gson().fromJson(value, listType)
    }

    @TypeConverter
    fun fromEngagementList(list: List<Engagement?>?): String? {
        return Gson().toJson(list)
    }
}
