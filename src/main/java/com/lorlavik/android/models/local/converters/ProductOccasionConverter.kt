/*
 * Room converter that maps a ProductOccasion to Gson JSON text for one column and back. Null is
 * written as "null", which reads back as null.
 */
package com.lorlavik.android.models.local.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.lorlavik.android.models.local.product.ProductOccasion

class ProductOccasionConverter {
    @TypeConverter
    fun fromProductOccasion(data: ProductOccasion?): String? {
        val gson = Gson()
        return gson.toJson(data)
    }

    @TypeConverter
    fun toProductOccasion(data: String?): ProductOccasion? {
        val gson = Gson()
        return gson.fromJson(data, ProductOccasion::class.java)
    }
}
