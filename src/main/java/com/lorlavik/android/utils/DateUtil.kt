/*
 * Formats and parses dates with SimpleDateFormat patterns in the default locale, shifts dates by
 * days, hours or minutes through a Calendar, and checks how recent a date is. The recency checks
 * count whole steps between a date and now with the private counting loops, so any partial day or
 * minute counts as a full one.
 */
package com.lorlavik.android.utils

import com.orhanobut.logger.Logger
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateUtil {

    private const val DEFAULT_PATTERN = "HH:mm:ss dd/MM/yyyy"
    const val PATTERN_DATE_SLASH = "dd/MM/yyyy"
    const val PATTERN_FULL_TIMEZONE = "yyyy-MM-dd'T'HH:mm:ssX"
    const val PATTERN_DATE_HYPHEN = "yyyy-MM-dd"
    const val PATTERN_DAY_AT_TIME = "dd/MM/yyyy \u00e0 HH:mm"

    fun dateToString(date: Date?): String {
        return dateToString(date, DEFAULT_PATTERN)
    }

    fun dateToString(date: Date?, pattern: String?): String {
        val dateFormat: DateFormat = SimpleDateFormat(pattern, Locale.getDefault())
        return dateFormat.format(date)
    }

    fun dateFromString(
        stringDate: String?
    ): Date {
        val dateFormat: DateFormat = SimpleDateFormat(
            DEFAULT_PATTERN,
            Locale.getDefault()
        )
        // If parsing fails, the ParseException is only printed, and the current time set here is
        // returned instead.
        var date = Date()
        try {
            date = dateFormat.parse(stringDate)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return date
    }

    fun dateFromString(stringDate: String?, pattern: String?): Date {
        val dateFormat: DateFormat = SimpleDateFormat(pattern, Locale.getDefault())
        var date = Date()
        try {
            date = dateFormat.parse(stringDate)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return date
    }

    fun addDaysToDate(date: Date?, nbDaysToAdd: Int): Date {
        // The return inside apply leaves addDaysToDate itself with the shifted time; Calendar
        // rolls over months and years, so adding 1 day to 31/01 gives 01/02.
        Calendar.getInstance().apply {
            time = date
            add(Calendar.DATE, nbDaysToAdd)
            return time
        }
    }



    fun Date.addDays(nbDaysToAdd: Int): Date {
        Calendar.getInstance().apply {
            time = this@addDays
            add(Calendar.DATE, nbDaysToAdd)
            return time
        }
    }

    fun addHoursToDate(date: Date?, nbHoursToAdd: Int): Date {
        Calendar.getInstance().apply {
            time = date
            Logger.d("POP date - $date")
            add(Calendar.HOUR, nbHoursToAdd)
            Logger.d("POP date - $time")
            return time
        }
    }

    fun addMinutesToDate(date: Date?, nbMinutesToAdd: Int): Date {
        Calendar.getInstance().apply {
            time = date
            add(Calendar.MINUTE, nbMinutesToAdd)
            return time
        }
    }

    /**
     * A date in the future counts 0 days and so passes; a date 15 days and 1 hour old counts 16
     * and fails.
     */
    fun isInLast15Days(date: Date): Boolean {
        val now = Date()
        val daysBetween = daysBetween(date, now)
        return daysBetween <= 15
    }

    fun isInLast30Days(date: Date): Boolean {
        val now = Date()
        val daysBetween = daysBetween(date, now)
        return daysBetween <= 30
    }

    fun Date.isInLast7Days(): Boolean {
        Logger.d("POP date this $this")
        Logger.d("POP date Date ${Date()}")
        Logger.d("POP date is in 7 days : ${daysBetween(this, Date())}")
        return daysBetween(this, Date()) <= 7
    }

    fun Date.isInLast1Minute(): Boolean {
        Logger.d("POP date this $this")
        Logger.d("POP date Date ${Date()}")
        Logger.d("POP date is in 7 days : ${daysBetween(this, Date())}")
        // This passes for any date at most one whole minute before now, or in the future, since
        // minutesBetween then returns 0 or 1.
        return minutesBetween(this, Date()) <= 1
    }

    private fun minutesBetween(startDate: Date, endDate: Date): Long {
        val startCalendar: Calendar = Calendar.getInstance()
        startCalendar.time = startDate

        val endCalendar: Calendar = Calendar.getInstance()
        endCalendar.time = endDate

        var diffInMin: Long = 0
        // The loop makes one pass per minute of gap, so a date one day old takes 1440 passes.
        while (startCalendar.before(endCalendar)) {
            startCalendar.add(Calendar.MINUTE, 1)
            diffInMin++
        }

        return diffInMin
    }

    private fun daysBetween(startDate: Date, endDate: Date): Long {
        val startCalendar: Calendar = Calendar.getInstance()
        startCalendar.time = startDate

        val endCalendar: Calendar = Calendar.getInstance()
        endCalendar.time = endDate

        var diffInDays: Long = 0
        // The count rounds any partial day up: a start 2.5 days before the end is still before it
        // at +1 and +2 days and stops at +3, returning 3; a start at or after the end returns 0.
        while (startCalendar.before(endCalendar)) {
            startCalendar.add(Calendar.DATE, 1)
            diffInDays++
        }

        return diffInDays
    }

    /**
     * This counts days in exactly the same way as daysBetween.
     */
    private fun timeBetween(startDate: Date, endDate: Date): Long {
        val startCalendar: Calendar = Calendar.getInstance()
        startCalendar.time = startDate

        val endCalendar: Calendar = Calendar.getInstance()
        endCalendar.time = endDate

        var diffInDays: Long = 0
        while (startCalendar.before(endCalendar)) {
            startCalendar.add(Calendar.DATE, 1)
            diffInDays++
        }

        return diffInDays
    }
}
