/*
 * Room converter that maps a Facet to and from Gson JSON text. SQL NULL or the text "null" reads
 * back as null.
 */
package com.lorlavik.android.models.local.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.lorlavik.android.models.local.product.Facet

class FacetConverter {
    @TypeConverter
    fun fromFacet(data: Facet?): String? {
        val gson = Gson()
        return gson.toJson(data)
    }

    @TypeConverter
    fun toFacet(data: String?): Facet? {
        val gson = Gson()
        return gson.fromJson(data, Facet::class.java)
    }
}
