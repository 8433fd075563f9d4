/*
 * Room converter that serializes an Image to Gson JSON text and rebuilds it from that text, with a
 * new Gson made per call.
 */
package com.lorlavik.android.models.local.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.lorlavik.android.models.local.product.format.Image

class ImageConverter {
    @TypeConverter
    fun fromImage(data: Image?): String? {
        val gson = Gson()
        return gson.toJson(data)
    }

    @TypeConverter
    fun toImage(data: String?): Image? {
        val gson = Gson()
        return gson.fromJson(data, Image::class.java)
    }
}
