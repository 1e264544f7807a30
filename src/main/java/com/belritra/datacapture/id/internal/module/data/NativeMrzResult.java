/*
 * Its fields are set by reflection through NativeIdDocumentReader.read from JSON keys of the same
 * names. Text fields other than optional and optional1 start as "", so those fields keep "" when
 * their keys are absent.
 */
package com.belritra.datacapture.id.internal.module.data;

import com.belritra.datacapture.core.internal.module.common.date.NativeDate;

/**
 * The machine-readable zone of a document, with the values the VIZ-MRZ verifier compares.
 */
public final class NativeMrzResult {
    private String documentCode = "";
    private boolean namesAreTruncated;
    /**
     * optional and optional1 have no initializer, so they stay null when their keys are absent.
     */
    private String optional;
    private String optional1;
    private String capturedMrz = "";
    private String fullName = "";
    private String documentNumber = "";
    private String issuingCountryIso = "";
    /**
     * Both dates stay null when absent. When present, each comes from a {day, month, year} object
     * in which only year is required.
     */
    private NativeDate dateOfBirth;
    private NativeDate dateOfExpiry;

    private NativeMrzResult() {}

    public String getDocumentCode() { return documentCode; }
    public boolean getNamesAreTruncated() { return namesAreTruncated; }
    public String getOptional() { return optional; }
    public String getOptional1() { return optional1; }
    public String getCapturedMrz() { return capturedMrz; }
    public String getFullName() { return fullName; }
    public String getDocumentNumber() { return documentNumber; }
    public String getIssuingCountryIso() { return issuingCountryIso; }
    public NativeDate getDateOfBirth() { return dateOfBirth; }
    public NativeDate getDateOfExpiry() { return dateOfExpiry; }
}
