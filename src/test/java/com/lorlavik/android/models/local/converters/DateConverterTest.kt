package com.lorlavik.android.models.local.converters

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.util.Date
import java.util.TimeZone

class DateConverterTest {

    /** A stored date reads back as the same instant whatever the device's zone; bad text gives null. */
    @Test
    fun storedDateReadsBackAsTheSameInstant() {
        val zone = TimeZone.getDefault()
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
            val converter = DateConverter()
            val date = Date(1_709_634_123_456L)
            assertEquals("2024-03-05T10:22:03.456Z", converter.fromDate(date))
            assertEquals(date, converter.toDate(converter.fromDate(date)))
            assertNull(converter.toDate("2024-03-05"))
            assertNull(converter.fromDate(null))
        } finally {
            TimeZone.setDefault(zone)
        }
    }
}
