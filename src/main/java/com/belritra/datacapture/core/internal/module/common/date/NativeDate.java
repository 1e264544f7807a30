/*
 * Immutable day-month-year triple with value equality, so two dates with the same fields are equal
 * and hash alike.
 */
package com.belritra.datacapture.core.internal.module.common.date;

/**
 * A calendar date as the native results carry it; day or month is 0 when unknown.
 */
public final class NativeDate {
    private final int day;
    private final int month;
    private final int year;

    private NativeDate(int day, int month, int year) {
        this.day = day;
        this.month = month;
        this.year = year;
    }

    public static NativeDate create(int day, int month, int year) {
        return new NativeDate(day, month, year);
    }

    public int getDay() { return day; }

    public int getMonth() { return month; }

    public int getYear() { return year; }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof NativeDate)) return false;
        NativeDate date = (NativeDate) other;
        return day == date.day && month == date.month && year == date.year;
    }

    @Override
    public int hashCode() {
        // For 2.3.1990: (2 * 31 + 3) * 31 + 1990 = 4005.
        return (day * 31 + month) * 31 + year;
    }
}
