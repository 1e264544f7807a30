/*
 * A barcode field whose symbology list comes entirely from its creator.
 */
package com.belritra.datacapture.label.internal.module.capture;

import com.belritra.datacapture.barcode.internal.module.capture.NativeSymbologySettings;
import java.util.ArrayList;
import java.util.List;

/**
 * A barcode field of the app's own kind: it has no default patterns, and its symbologies are the
 * ones it is created with.
 */
public final class NativeCustomBarcode extends NativeBarcodeField {
    private NativeCustomBarcode(String name, ArrayList<NativeSymbologySettings> symbologies) {
        // An empty default list makes the base build nothing. The given settings are then copied
        // as they are, not enabled, and the JSON reader passes an empty list here.
        super(name, List.of());
        setSymbologies(symbologies);
    }

    public static NativeCustomBarcode create(
            String name, ArrayList<NativeSymbologySettings> symbologies) {
        return new NativeCustomBarcode(name, symbologies);
    }
}
