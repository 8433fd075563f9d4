/*
 * Room converter that stores a list of Tag as a JSON array string. Through the TypeToken, Gson
 * restores each element as a Tag, and an empty list is stored as "[]".
 */
package com.lorlavik.android.models.local.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lorlavik.android.models.local.product.Tag

class TagListConverter {
    @TypeConverter
    fun toTagList(value: String?): List<Tag>? {
        val listType = object : TypeToken<List<Tag>?>() {}.type
        return Gson().fromJson(value, listType)
    }

    @TypeConverter
    fun fromTagList(list: List<Tag?>?): String? {
        return Gson().toJson(list)
    }
}
