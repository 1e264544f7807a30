/*
 * Holds the AAMVA barcode fields as read-only values, with no public constructor or setters.
 * NativeCapturedId obtains instances through NativeIdDocumentReader.read when the document JSON
 * has an "aamvaBarcode" object.
 */
package com.belritra.datacapture.id.internal.module.data;

import com.belritra.datacapture.core.internal.module.common.date.NativeDate;

/**
 * The AAMVA barcode of a North American driver's license: the values the VIZ-barcode verifier compares.
 */
public final class NativeAamvaBarcodeResult {
    /**
     * The strings start empty and the dates start null, so unless the reader sets them, a missing
     * string reads as empty rather than null.
     */
    private String fullName = "";
    private String documentNumber = "";
    private String issuingCountryIso = "";
    private String issuingJurisdictionIso = "";
    private NativeDate dateOfBirth;
    private NativeDate dateOfExpiry;
    private NativeDate dateOfIssue;

    private NativeAamvaBarcodeResult() {}

    public String getFullName() { return fullName; }
    public String getDocumentNumber() { return documentNumber; }
    public String getIssuingCountryIso() { return issuingCountryIso; }
    public String getIssuingJurisdictionIso() { return issuingJurisdictionIso; }
    public NativeDate getDateOfBirth() { return dateOfBirth; }
    public NativeDate getDateOfExpiry() { return dateOfExpiry; }
    public NativeDate getDateOfIssue() { return dateOfIssue; }
}
