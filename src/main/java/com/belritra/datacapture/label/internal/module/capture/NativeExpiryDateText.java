/*
 * A text field seeded with two date patterns, which setPatterns replaces.
 */
package com.belritra.datacapture.label.internal.module.capture;

/**
 * An expiry date, by default day.month.year (with . / or -) or year-month-day.
 */
public final class NativeExpiryDateText extends NativeTextField {
    private NativeExpiryDateText(String name) {
        // The first pattern takes 1–2, 1–2 and 2–4 digits, each separator ., / or - chosen on its
        // own. The second takes 4-2-2 digits joined by hyphens.
        super(name, "\\d{1,2}[./-]\\d{1,2}[./-]\\d{2,4}", "\\d{4}-\\d{2}-\\d{2}");
    }

    public static NativeExpiryDateText create(String name) {
        return new NativeExpiryDateText(name);
    }
}
