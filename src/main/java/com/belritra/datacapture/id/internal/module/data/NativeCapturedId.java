/*
 * Builds a captured document from a frame's document JSON. fromDocumentJson reads each MRZ and
 * barcode result from its own key and leaves the VIZ for NativeIdCapture to set afterwards from
 * its backend. hasMrzOrBarcodeResult tells the capture step whether those results alone can
 * capture the document. The getters feed CapturedId's read-only properties.
 */
package com.belritra.datacapture.id.internal.module.data;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A captured document: the VIZ its backend read and each MRZ or barcode result the document gave
 * (null when absent).
 */
public final class NativeCapturedId {
    /**
     * Null until setVizResult is called, and still null afterwards when the backend found no VIZ.
     */
    private NativeVizResult vizResult;
    private NativeMrzResult mrzResult;
    private NativeChinaMainlandTravelPermitMrzResult chinaMainlandTravelPermitMrzResult;
    private NativeChinaExitEntryPermitMrzResult chinaExitEntryPermitMrzResult;
    private NativeChinaOneWayPermitFrontMrzResult chinaOneWayPermitFrontMrzResult;
    private NativeChinaOneWayPermitBackMrzResult chinaOneWayPermitBackMrzResult;
    private NativeColombiaDlBarcodeResult colombiaDlBarcodeResult;
    private NativeColombiaIdBarcodeResult colombiaIdBarcodeResult;
    private NativeCommonAccessCardBarcodeResult commonAccessCardBarcodeResult;
    private NativeSouthAfricaDlBarcodeResult southAfricaDlBarcodeResult;
    private NativeSouthAfricaIdBarcodeResult southAfricaIdBarcodeResult;
    /**
     * Also counts toward hasMrzOrBarcodeResult.
     */
    private NativeAamvaBarcodeResult aamvaBarcodeResult;

    private NativeCapturedId() {}

    /**
     * Gives an ID with every result null, so hasMrzOrBarcodeResult is false; only the VIZ has a
     * public setter.
     */
    public static NativeCapturedId create() {
        return new NativeCapturedId();
    }

    /**
     * Reads the MRZ and barcode results of a document (the frame's ID document JSON), with no VIZ.
     */
    public static NativeCapturedId fromDocumentJson(JSONObject document) throws JSONException {
        // Each key is looked up independently, so one document may carry several results. A
        // missing key leaves its field null.
        NativeCapturedId id = new NativeCapturedId();
        id.mrzResult = read(NativeMrzResult.class, document, "mrz");
        id.chinaMainlandTravelPermitMrzResult = read(NativeChinaMainlandTravelPermitMrzResult.class,
                document, "chinaMainlandTravelPermitMrz");
        id.chinaExitEntryPermitMrzResult = read(NativeChinaExitEntryPermitMrzResult.class,
                document, "chinaExitEntryPermitMrz");
        id.chinaOneWayPermitFrontMrzResult = read(NativeChinaOneWayPermitFrontMrzResult.class,
                document, "chinaOneWayPermitFrontMrz");
        id.chinaOneWayPermitBackMrzResult = read(NativeChinaOneWayPermitBackMrzResult.class,
                document, "chinaOneWayPermitBackMrz");
        id.colombiaDlBarcodeResult = read(NativeColombiaDlBarcodeResult.class, document, "colombiaDlBarcode");
        id.colombiaIdBarcodeResult = read(NativeColombiaIdBarcodeResult.class, document, "colombiaIdBarcode");
        id.commonAccessCardBarcodeResult = read(NativeCommonAccessCardBarcodeResult.class,
                document, "commonAccessCardBarcode");
        id.southAfricaDlBarcodeResult = read(NativeSouthAfricaDlBarcodeResult.class,
                document, "southAfricaDlBarcode");
        id.southAfricaIdBarcodeResult = read(NativeSouthAfricaIdBarcodeResult.class,
                document, "southAfricaIdBarcode");
        id.aamvaBarcodeResult = read(NativeAamvaBarcodeResult.class, document, "aamvaBarcode");
        return id;
    }

    private static <T> T read(Class<T> type, JSONObject document, String key) throws JSONException {
        // optJSONObject gives null both for a missing key and for a value that is not an object,
        // so "mrz": "text" counts as no MRZ rather than as an error. An object is handed to
        // NativeIdDocumentReader, and NativeIdCapture reports anything it throws as a PARSING
        // error.
        JSONObject json = document.optJSONObject(key);
        return json == null ? null : NativeIdDocumentReader.read(type, json);
    }

    /** Whether the document gave any MRZ or barcode result. */
    public boolean hasMrzOrBarcodeResult() {
        // Only presence counts: any result object read from the JSON makes this true, whatever
        // fields it holds, and lets NativeIdCapture capture the document.
        return mrzResult != null || chinaMainlandTravelPermitMrzResult != null
                || chinaExitEntryPermitMrzResult != null || chinaOneWayPermitFrontMrzResult != null
                || chinaOneWayPermitBackMrzResult != null || colombiaDlBarcodeResult != null
                || colombiaIdBarcodeResult != null || commonAccessCardBarcodeResult != null
                || southAfricaDlBarcodeResult != null || southAfricaIdBarcodeResult != null
                || aamvaBarcodeResult != null;
    }

    public NativeVizResult getVizResult() { return vizResult; }
    /**
     * Called by NativeIdCapture with the backend's result, which may be null.
     */
    public void setVizResult(NativeVizResult vizResult) { this.vizResult = vizResult; }
    public NativeMrzResult getMrzResult() { return mrzResult; }
    public NativeChinaMainlandTravelPermitMrzResult getChinaMainlandTravelPermitMrzResult() {
        return chinaMainlandTravelPermitMrzResult;
    }
    public NativeChinaExitEntryPermitMrzResult getChinaExitEntryPermitMrzResult() {
        return chinaExitEntryPermitMrzResult;
    }
    public NativeChinaOneWayPermitFrontMrzResult getChinaOneWayPermitFrontMrzResult() {
        return chinaOneWayPermitFrontMrzResult;
    }
    public NativeChinaOneWayPermitBackMrzResult getChinaOneWayPermitBackMrzResult() {
        return chinaOneWayPermitBackMrzResult;
    }
    public NativeColombiaDlBarcodeResult getColombiaDlBarcodeResult() { return colombiaDlBarcodeResult; }
    public NativeColombiaIdBarcodeResult getColombiaIdBarcodeResult() { return colombiaIdBarcodeResult; }
    public NativeCommonAccessCardBarcodeResult getCommonAccessCardBarcodeResult() {
        return commonAccessCardBarcodeResult;
    }
    public NativeSouthAfricaDlBarcodeResult getSouthAfricaDlBarcodeResult() { return southAfricaDlBarcodeResult; }
    public NativeSouthAfricaIdBarcodeResult getSouthAfricaIdBarcodeResult() { return southAfricaIdBarcodeResult; }
    public NativeAamvaBarcodeResult getAamvaBarcodeResult() { return aamvaBarcodeResult; }
}
