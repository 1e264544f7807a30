/*
 * The whole text must be a number, with optional . or , decimals, at most one whitespace, then a
 * unit: "1,25 kg" and "500g" fit, "1 KG" does not.
 */
package com.belritra.datacapture.label.internal.module.capture;

/**
 * A weight, by default an amount followed by kg, g, lb or oz.
 */
public final class NativeWeightText extends NativeTextField {
    private NativeWeightText(String name) {
        super(name, "\\d+([.,]\\d+)?\\s?(kg|g|lb|oz)");
    }

    public static NativeWeightText create(String name) {
        return new NativeWeightText(name);
    }
}
