/*
 * Room converter that writes an OrderStatus as Gson JSON text and reads it back. A new Gson is
 * created per call, and null maps to the text "null".
 */
package com.lorlavik.android.models.local.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.lorlavik.android.models.local.OrderStatus

class OrderStatusConverter {
    @TypeConverter
    fun fromOrderStatus(data: OrderStatus?): String? {
        val gson = Gson()
        return gson.toJson(data)
    }

    @TypeConverter
    fun toOrderStatus(data: String?): OrderStatus? {
        val gson = Gson()
        return gson.fromJson(data, OrderStatus::class.java)
    }
}
