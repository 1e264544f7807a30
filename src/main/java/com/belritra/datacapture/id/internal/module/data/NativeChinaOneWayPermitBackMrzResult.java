/*
 * Holds the back MRZ of a One-Way Permit as set by NativeIdDocumentReader.read. namesAreTruncated
 * stays false and both texts stay "" when their keys are absent.
 */
package com.belritra.datacapture.id.internal.module.data;


/**
 * The back MRZ of a China One-Way Permit.
 */
public final class NativeChinaOneWayPermitBackMrzResult {
    private String documentCode = "";
    private boolean namesAreTruncated;
    private String capturedMrz = "";

    private NativeChinaOneWayPermitBackMrzResult() {}

    public String getDocumentCode() { return documentCode; }
    public boolean getNamesAreTruncated() { return namesAreTruncated; }
    public String getCapturedMrz() { return capturedMrz; }
}
