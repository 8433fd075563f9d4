/*
 * Room converter that maps a Label to and from its Gson JSON text representation for storage in a
 * single column.
 */
package com.lorlavik.android.models.local.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.lorlavik.android.models.local.product.Label

class LabelConverter {
    @TypeConverter
    fun fromLabel(data: Label?): String? {
        val gson = Gson()
        return gson.toJson(data)
    }

    @TypeConverter
    fun toLabel(data: String?): Label? {
        val gson = Gson()
        return gson.fromJson(data, Label::class.java)
    }
}
