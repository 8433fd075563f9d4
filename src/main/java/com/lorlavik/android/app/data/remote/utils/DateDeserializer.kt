/*
 * Turns a JSON string into a Date by trying two timestamp patterns in turn, both read in GMT, and
 * returns null when neither matches.
 */
package com.lorlavik.android.app.data.remote.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class DateDeserializer : JsonDeserializer<Date> {
    @Throws(JsonParseException::class)
    override fun deserialize(element: JsonElement, type: Type?, jsonDeserializationContext: JsonDeserializationContext?): Date? {
        val date = element.asString!!
        var d: Date?
        d = getDate(date, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        if (d == null) {
            // This fallback handles a numeric offset such as +0200, which overrides the GMT
            // default.
            d = getDate(date, "yyyy-MM-dd'T'HH:mm:ss.SSSZ")
        }
        return d
    }

    private fun getDate(date: String, format: String): Date? {
        // A new formatter is built per call, since SimpleDateFormat is not thread-safe.
        val format = SimpleDateFormat(format,Locale.US)
        format.timeZone = TimeZone.getTimeZone("GMT")
        try {
            return format.parse(date)
        } catch (ignore: ParseException) {
        }
        return null
    }
}
