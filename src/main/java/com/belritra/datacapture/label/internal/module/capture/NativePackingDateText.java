/*
 * Text field preset: a whole text must be one or two digits for day and month and two to four for
 * year, joined by . / or -, or a hyphenated four-digit year, month and day.
 */
package com.belritra.datacapture.label.internal.module.capture;

/**
 * A packing date, by default day.month.year (with . / or -) or year-month-day.
 */
public final class NativePackingDateText extends NativeTextField {
    private NativePackingDateText(String name) {
        super(name, "\\d{1,2}[./-]\\d{1,2}[./-]\\d{2,4}", "\\d{4}-\\d{2}-\\d{2}");
    }

    public static NativePackingDateText create(String name) {
        return new NativePackingDateText(name);
    }
}
