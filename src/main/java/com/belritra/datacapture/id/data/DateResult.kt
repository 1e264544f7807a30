/*
 * Holds a possibly partial date, where day and month may be absent, and turns it into a
 * java.util.Date at midnight, in UTC or in the device's default zone. Equality and hashing use the
 * three raw fields.
 */
package com.belritra.datacapture.id.data

import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class DateResult(val day: Int?, val month: Int?, val year: Int) {

    /**
     * A missing day becomes 1 and a missing month becomes January. Calendar months are zero-based,
     * so month 3 is set as 2. The calendar is lenient by default, so day 31 with month 4 rolls
     * over to May 1.
     */
    private fun convertToDate(timeZone: TimeZone): Date {
        val instance = Calendar.getInstance(timeZone)
        instance.set(Calendar.MILLISECOND, 0)
        instance.set(Calendar.SECOND, 0)
        instance.set(Calendar.MINUTE, 0)
        instance.set(Calendar.HOUR_OF_DAY, 0)
        instance.set(Calendar.DAY_OF_MONTH, this.day ?: 1)
        instance.set(Calendar.MONTH, this.month?.minus(1) ?: 0)
        instance.set(Calendar.YEAR, this.year)
        return instance.time
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as DateResult
        if (day != other.day) return false
        if (month != other.month) return false
        if (year != other.year) return false
        return true
    }

    override fun hashCode(): Int {
        var result = day ?: 0
        result = 31 * result + (month ?: 0)
        result = 31 * result + year
        return result
    }

    fun toDate(): Date {
        return utcDate
    }

    val utcDate: Date
        get() = convertToDate(TimeZone.getTimeZone("UTC"))

    val localDate: Date
        get() = convertToDate(TimeZone.getDefault())
}
