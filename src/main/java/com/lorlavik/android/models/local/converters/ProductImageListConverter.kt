/*
 * Room converter that keeps a list of ProductImage as a JSON array string.
 */
package com.lorlavik.android.models.local.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lorlavik.android.models.local.product.format.ProductImage

class ProductImageListConverter {
    @TypeConverter
    fun toProductImageList(value: String?): List<ProductImage>? {
        // The TypeToken records the generic element type so Gson rebuilds ProductImage objects;
        // SQL NULL passed here returns null.
        val listType = object : TypeToken<List<ProductImage>?>() {}.type
        return Gson().fromJson(value, listType)
    }

    @TypeConverter
    fun fromProductImageList(list: List<ProductImage?>?): String? {
        return Gson().toJson(list)
    }
}
