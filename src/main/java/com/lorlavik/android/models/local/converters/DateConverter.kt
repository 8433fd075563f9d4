/*
 * Room converter between Date and text in a fixed pattern with milliseconds. Both directions work
 * at a zero UTC offset, because the trailing Z in the pattern is only a quoted literal and is
 * never read as a zone.
 */
package com.lorlavik.android.models.local.converters

import androidx.room.TypeConverter
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class DateConverter {
    val pattern = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"

    @TypeConverter
    fun fromDate(date: Date?): String? {
        date ?: return null

        // A new formatter is made on each call because SimpleDateFormat holds mutable state and is
        // not thread-safe.
        val dateFormat = SimpleDateFormat(pattern, Locale.US)
        dateFormat.timeZone = TimeZone.getTimeZone("utc")
        return dateFormat.format(date)
    }


    @TypeConverter
    fun toDate(date: String?): Date? {
        date ?: return null

        val dateFormat = SimpleDateFormat(pattern, Locale.US)
        dateFormat.timeZone = TimeZone.getTimeZone("GMT")

        return try {
            // Text that does not match the pattern yields null instead of throwing, so a bad
            // stored value reads as a missing date.
            dateFormat.parse(date)
        } catch (e: ParseException) {
            null
        }
    }
}
