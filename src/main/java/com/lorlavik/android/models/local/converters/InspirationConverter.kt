/*
 * Room converter that stores an Inspiration as Gson JSON text and parses it back. Null is written
 * as "null", and null or "null" reads back as null.
 */
package com.lorlavik.android.models.local.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.lorlavik.android.models.local.product.Inspiration

class InspirationConverter {
    @TypeConverter
    fun fromInspiration(data: Inspiration?): String? {
        val gson = Gson()
        return gson.toJson(data)
    }

    @TypeConverter
    fun toInspiration(data: String?): Inspiration? {
        val gson = Gson()
        return gson.fromJson(data, Inspiration::class.java)
    }
}
