package com.lorlavik.android.utils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Calendar
import java.util.Date

class DateUtilTest {

    private fun ago(days: Int, minutes: Int) =
        Date(System.currentTimeMillis() - days * 86_400_000L - minutes * 60_000L)

    /** A date string is read with the given pattern; one that can't be read gives the current time. */
    @Test
    fun dateFromStringReadsThePatternElseFallsBackToNow() {
        val expiry = DateUtil.dateFromString("2024-03-05", DateUtil.PATTERN_DATE_HYPHEN)
        val calendar = Calendar.getInstance().apply { time = expiry }
        assertEquals(2024, calendar.get(Calendar.YEAR))
        assertEquals(Calendar.MARCH, calendar.get(Calendar.MONTH))
        assertEquals(5, calendar.get(Calendar.DAY_OF_MONTH))
        assertEquals("05/03/2024", DateUtil.dateToString(expiry, DateUtil.PATTERN_DATE_SLASH))

        val before = System.currentTimeMillis()
        val fallback = DateUtil.dateFromString("not a date", DateUtil.PATTERN_DATE_HYPHEN)
        assertTrue(fallback.time in before..System.currentTimeMillis())
    }

    /** Whole days are counted rounding up: 15 days less a minute is within 15 days, 15 days and a minute is not. */
    @Test
    fun lastDaysWindowsCountStartedDays() {
        assertTrue(DateUtil.isInLast15Days(ago(15, -1)))
        assertFalse(DateUtil.isInLast15Days(ago(15, 1)))
        assertTrue(DateUtil.isInLast30Days(ago(30, -1)))
        assertFalse(DateUtil.isInLast30Days(ago(30, 1)))
        assertTrue(DateUtil.isInLast15Days(ago(-2, 0)))
    }
}
