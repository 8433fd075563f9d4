/*
 * Room converter that stores a Sample as Gson JSON text and rebuilds it on read, with a fresh Gson
 * made per call.
 */
package com.lorlavik.android.models.local.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.lorlavik.android.models.local.product.Sample

class SampleConverter {
    @TypeConverter
    fun fromSample(data: Sample?): String? {
        val gson = Gson()
        return gson.toJson(data)
    }

    @TypeConverter
    fun toSample(data: String?): Sample? {
        val gson = Gson()
        return gson.fromJson(data, Sample::class.java)
    }
}
