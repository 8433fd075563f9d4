/*
 * Room converter that persists a list of Template as JSON array text. The anonymous TypeToken
 * carries the element type past erasure so entries become Template objects, and null gives null.
 */
package com.lorlavik.android.models.local.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lorlavik.android.models.local.product.Template

class TemplateListConverter {
    @TypeConverter
    fun toTemplateList(value: String?): List<Template>? {
        val listType = object : TypeToken<List<Template>?>() {}.type
        return Gson().fromJson(value, listType)
    }

    @TypeConverter
    fun fromTemplateList(list: List<Template?>?): String? {
        return Gson().toJson(list)
    }
}
