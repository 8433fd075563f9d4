/*
 * Room converter that serializes a Review to Gson JSON text and parses it back into a Review when
 * the row is read.
 */
package com.lorlavik.android.models.local.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.lorlavik.android.models.local.product.Review

class ReviewConverter {
    @TypeConverter
    fun fromReview(data: Review?): String? {
        val gson = Gson()
        return gson.toJson(data)
    }

    @TypeConverter
    fun toReview(data: String?): Review? {
        val gson = Gson()
        return gson.fromJson(data, Review::class.java)
    }
}
