/*
 * Same default pattern as the total price: "7,05" fits, while "7.5" or "7.050" fails, since the
 * whole text must match.
 */
package com.belritra.datacapture.label.internal.module.capture;

/**
 * A unit price, by default an amount with two decimals.
 */
public final class NativeUnitPriceText extends NativeTextField {
    private NativeUnitPriceText(String name) {
        super(name, "\\d+[.,]\\d{2}");
    }

    public static NativeUnitPriceText create(String name) {
        return new NativeUnitPriceText(name);
    }
}
