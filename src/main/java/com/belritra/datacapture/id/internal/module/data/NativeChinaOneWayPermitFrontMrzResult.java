/*
 * Holds the front MRZ values of a One-Way Permit, set by reflection through
 * NativeIdDocumentReader.read. Each text keeps its "" default when the JSON omits its key.
 */
package com.belritra.datacapture.id.internal.module.data;


/**
 * The front MRZ of a China One-Way Permit.
 */
public final class NativeChinaOneWayPermitFrontMrzResult {
    private String documentCode = "";
    private String fullNameSimplifiedChinese = "";
    private String capturedMrz = "";

    private NativeChinaOneWayPermitFrontMrzResult() {}

    public String getDocumentCode() { return documentCode; }
    public String getFullNameSimplifiedChinese() { return fullNameSimplifiedChinese; }
    public String getCapturedMrz() { return capturedMrz; }
}
