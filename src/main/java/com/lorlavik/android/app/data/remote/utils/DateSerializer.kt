/*
 * Writes a Date as a UTC timestamp string with milliseconds and a literal Z, the same form the
 * first pattern in DateDeserializer reads back.
 */
package com.lorlavik.android.app.data.remote.utils

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class DateSerializer : JsonSerializer<Date> {
    override fun serialize(date: Date, type: Type, jsonSerializationContext: JsonSerializationContext?): JsonElement {
        var format: SimpleDateFormat? = null

        format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",Locale.US)
        // Without the UTC zone the device's default zone would be used while the string still ends
        // in Z.
        format.timeZone = TimeZone.getTimeZone("utc")
        return JsonPrimitive(format.format(date))
    }


}
