package com.lorlavik.android.utils

import com.lorlavik.android.utils.DateUtil.isInLast7Days
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Date

class DateUtilTest {

    /** Draft dates are read with their pattern and zone offset; text that can't be read gives the current time. */
    @Test
    fun dateFromStringReadsThePatternElseFallsBackToNow() {
        val updated = DateUtil.dateFromString("2024-03-05T10:22:03+01", DateUtil.PATTERN_FULL_TIMEZONE)
        assertEquals(1_709_630_523_000L, updated.time)
        assertEquals(updated, DateUtil.dateFromString("2024-03-05T09:22:03Z", DateUtil.PATTERN_FULL_TIMEZONE))
        val expiry = DateUtil.dateFromString("2024-03-05", DateUtil.PATTERN_DATE_HYPHEN)
        assertEquals("05/03/2024", DateUtil.dateToString(expiry, DateUtil.PATTERN_DATE_SLASH))

        val before = System.currentTimeMillis()
        val fallback = DateUtil.dateFromString("not a date", DateUtil.PATTERN_DATE_HYPHEN)
        assertTrue(fallback.time in before..System.currentTimeMillis())
    }

    /** An upload is reused for 7 started days: 7 days less a minute is recent, 7 days and a minute is not. */
    @Test
    fun uploadIsRecentForSevenStartedDays() {
        fun ago(minutes: Long) = Date(System.currentTimeMillis() - minutes * 60_000L)
        assertTrue(ago(7 * 1440L - 1).isInLast7Days())
        assertFalse(ago(7 * 1440L + 1).isInLast7Days())
        assertTrue(ago(-60).isInLast7Days())
    }
}
