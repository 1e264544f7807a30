/*
 * Barcode field preset for Code 128 or Code 39 whose whole data must be letters and digits only,
 * so "AB123" fits but "AB-123" does not.
 */
package com.belritra.datacapture.label.internal.module.capture;

import com.belritra.datacapture.barcode.data.Symbology;
import java.util.List;

/**
 * A serial number: letters and digits in a Code 128 or Code 39 barcode by default.
 */
public final class NativeSerialNumberBarcode extends NativeBarcodeField {
    private NativeSerialNumberBarcode(String name) {
        super(name, List.of(Symbology.CODE128, Symbology.CODE39), "[A-Za-z0-9]+");
    }

    public static NativeSerialNumberBarcode create(String name) {
        return new NativeSerialNumberBarcode(name);
    }
}
