package com.lorlavik.android.models.local.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.lorlavik.android.models.local.product.LorlavikPlus

class LorlavikPlusConverter {
    /**
     * Null becomes the JSON text "null"; toLorlavikPlus reads that or SQL NULL back as null.
     */
    @TypeConverter
    fun fromLorlavikPlus(data: LorlavikPlus?): String? {
        val gson = Gson()
        return gson.toJson(data)
    }

    @TypeConverter
    fun toLorlavikPlus(data: String?): LorlavikPlus? {
        val gson = Gson()
        return gson.fromJson(data, LorlavikPlus::class.java)
    }
}
