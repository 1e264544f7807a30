/*
 * A barcode field seeded with Code 128 enabled and one pattern of exactly fifteen digits. The JSON
 * symbologies and patterns keys replace those defaults.
 */
package com.belritra.datacapture.label.internal.module.capture;

import com.belritra.datacapture.barcode.data.Symbology;
import java.util.List;

/**
 * The first IMEI of a device: 15 digits in a Code 128 barcode by default.
 */
public final class NativeImeiOneBarcode extends NativeBarcodeField {
    private NativeImeiOneBarcode(String name) {
        super(name, List.of(Symbology.CODE128), "\\d{15}");
    }

    public static NativeImeiOneBarcode create(String name) {
        return new NativeImeiOneBarcode(name);
    }
}
