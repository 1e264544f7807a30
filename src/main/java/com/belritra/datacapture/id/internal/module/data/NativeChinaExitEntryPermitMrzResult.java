/*
 * Holds the two Exit-Entry Permit MRZ values. It has a private constructor and no setters, so the
 * values are set by reflection, as NativeIdDocumentReader.read does; otherwise they keep their
 * initial values.
 */
package com.belritra.datacapture.id.internal.module.data;


/**
 * The MRZ of a China Exit-Entry Permit.
 */
public final class NativeChinaExitEntryPermitMrzResult {
    private String documentCode = "";
    private String capturedMrz = "";

    private NativeChinaExitEntryPermitMrzResult() {}

    public String getDocumentCode() { return documentCode; }
    public String getCapturedMrz() { return capturedMrz; }
}
