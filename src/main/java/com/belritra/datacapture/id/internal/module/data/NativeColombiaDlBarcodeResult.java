/*
 * Holds Colombian license barcode values set by NativeIdDocumentReader.read. A categories array
 * becomes a new list of strings that replaces the initial list, and a missing key keeps the
 * initial empty list.
 */
package com.belritra.datacapture.id.internal.module.data;

import java.util.ArrayList;
import java.util.List;

/**
 * The barcode of a Colombian driver's license.
 */
public final class NativeColombiaDlBarcodeResult {
    private List<String> categories = new ArrayList<>();
    private String identificationType = "";

    private NativeColombiaDlBarcodeResult() {}

    public List<String> getCategories() { return categories; }
    public String getIdentificationType() { return identificationType; }
}
