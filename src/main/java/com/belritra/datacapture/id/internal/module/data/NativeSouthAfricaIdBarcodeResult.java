/*
 * Holds South African ID barcode values. All four are text, set by reflection from JSON keys of
 * the same names and otherwise left as "". A JSON number in one of these keys is kept as its text.
 */
package com.belritra.datacapture.id.internal.module.data;


/**
 * The barcode of a South African ID.
 */
public final class NativeSouthAfricaIdBarcodeResult {
    private String countryOfBirth = "";
    private String countryOfBirthIso = "";
    private String citizenshipStatus = "";
    private String personalIdNumber = "";

    private NativeSouthAfricaIdBarcodeResult() {}

    public String getCountryOfBirth() { return countryOfBirth; }
    public String getCountryOfBirthIso() { return countryOfBirthIso; }
    public String getCitizenshipStatus() { return citizenshipStatus; }
    public String getPersonalIdNumber() { return personalIdNumber; }
}
