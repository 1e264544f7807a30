/*
 * Holds the Mainland Travel Permit MRZ values, which NativeIdDocumentReader.read sets by
 * reflection from JSON keys named after the fields. Text fields start as "" and counts start at 0,
 * so a key missing from the JSON leaves that default in place.
 */
package com.belritra.datacapture.id.internal.module.data;


/**
 * The MRZ of a China Mainland Travel Permit.
 */
public final class NativeChinaMainlandTravelPermitMrzResult {
    private String documentCode = "";
    private String capturedMrz = "";
    private String personalIdNumber = "";
    private int renewalTimes;
    private String fullNameSimplifiedChinese = "";
    private int omittedCharacterCountInGBKName;
    private int omittedNameCount;
    /**
     * This field has no initializer, so unlike the other text fields it stays null when the JSON
     * lacks this key.
     */
    private String issuingAuthorityCode;

    private NativeChinaMainlandTravelPermitMrzResult() {}

    public String getDocumentCode() { return documentCode; }
    public String getCapturedMrz() { return capturedMrz; }
    public String getPersonalIdNumber() { return personalIdNumber; }
    public int getRenewalTimes() { return renewalTimes; }
    public String getFullNameSimplifiedChinese() { return fullNameSimplifiedChinese; }
    public int getOmittedCharacterCountInGBKName() { return omittedCharacterCountInGBKName; }
    public int getOmittedNameCount() { return omittedNameCount; }
    public String getIssuingAuthorityCode() { return issuingAuthorityCode; }
}
