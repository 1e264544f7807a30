// Stand-in for the BlinkID SDK, which cannot be had here: the date a DateResult holds.
package com.microblink.blinkid.entities.recognizers.blinkid.generic;

/** a() day, b() month (0 when not shown), c() year. */
public final class Date {
    private final int day;
    private final int month;
    private final int year;

    Date(int day, int month, int year) {
        this.day = day;
        this.month = month;
        this.year = year;
    }

    public int a() { return day; }

    public int b() { return month; }

    public int c() { return year; }
}
