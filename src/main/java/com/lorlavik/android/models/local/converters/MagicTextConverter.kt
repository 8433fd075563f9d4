/*
 * Converts a list of SuboccasionMagicText to Gson JSON array text and back, through functions
 * placed on the companion object. The TypeToken keeps the element type so Gson builds
 * SuboccasionMagicText entries, and null input returns null in either direction.
 */
package com.lorlavik.android.models.local.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lorlavik.android.utils.firebaseRemoteConfig.models.SuboccasionMagicText

class MagicTextConverter {
    companion object {
        @TypeConverter
        fun fromSubOccasionMagicText(list: List<SuboccasionMagicText?>?): String? {
            return Gson().toJson(list)
        }


        @TypeConverter
        fun toSubOccasionMagicText(data: String?): List<SuboccasionMagicText>? {
            val listType = object : TypeToken<List<SuboccasionMagicText>?>() {}.type
            return Gson().fromJson(data, listType)
        }
    }
}
