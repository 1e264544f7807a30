/*
 * Holds the blood type from a Colombian ID barcode; it is set by reflection and stays "" until
 * then.
 */
package com.belritra.datacapture.id.internal.module.data;


/**
 * The barcode of a Colombian ID.
 */
public final class NativeColombiaIdBarcodeResult {
    private String bloodType = "";

    private NativeColombiaIdBarcodeResult() {}

    public String getBloodType() { return bloodType; }
}
