/*
 * Room converter that turns a Designer into Gson JSON text for storage and parses that text back
 * into a Designer on read.
 */
package com.lorlavik.android.models.local.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.lorlavik.android.models.local.product.Designer

class DesignerConverter {
    @TypeConverter
    fun fromDesigner(data: Designer?): String? {
        val gson = Gson()
        return gson.toJson(data)
    }

    @TypeConverter
    fun toDesigner(data: String?): Designer? {
        val gson = Gson()
        return gson.fromJson(data, Designer::class.java)
    }
}
