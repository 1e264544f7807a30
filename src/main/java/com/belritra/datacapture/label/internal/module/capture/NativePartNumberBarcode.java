/*
 * Barcode field preset for Code 128 or Code 39 whose whole data may hold only letters, digits,
 * dots, slashes and hyphens, so "AB-12/3" fits and "AB 12" does not.
 */
package com.belritra.datacapture.label.internal.module.capture;

import com.belritra.datacapture.barcode.data.Symbology;
import java.util.List;

/**
 * A part number: letters, digits and separators in a Code 128 or Code 39 barcode by default.
 */
public final class NativePartNumberBarcode extends NativeBarcodeField {
    private NativePartNumberBarcode(String name) {
        super(name, List.of(Symbology.CODE128, Symbology.CODE39), "[A-Za-z0-9./-]+");
    }

    public static NativePartNumberBarcode create(String name) {
        return new NativePartNumberBarcode(name);
    }
}
