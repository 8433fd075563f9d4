/*
 * Room converter that serializes a BannerTitle to Gson JSON text for a single column and parses it
 * back, with a new Gson made on each call.
 */
package com.lorlavik.android.models.local.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.lorlavik.android.models.local.home.BannerTitle

class BannerTitleConverter {
    @TypeConverter
    fun fromBannerTitle(data: BannerTitle?): String? {
        val gson = Gson()
        return gson.toJson(data)
    }

    @TypeConverter
    fun toBannerTitle(data: String?): BannerTitle? {
        val gson = Gson()
        return gson.fromJson(data, BannerTitle::class.java)
    }
}
