/*
 * Text field preset accepting a whole text such as 12.50 or 3,99: digits, a dot or comma, then
 * exactly two digits.
 */
package com.belritra.datacapture.label.internal.module.capture;

/**
 * A total price, by default an amount with two decimals.
 */
public final class NativeTotalPriceText extends NativeTextField {
    private NativeTotalPriceText(String name) {
        super(name, "\\d+[.,]\\d{2}");
    }

    public static NativeTotalPriceText create(String name) {
        return new NativeTotalPriceText(name);
    }
}
