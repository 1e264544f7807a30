/*
 * Holds the seven VIZ-versus-AAMVA-barcode checks twice over: as typed fields for the getters and
 * in the base class's ordered map for the verdict, summary and JSON. The package-private
 * constructor registers each argument under a fixed JSON name and stores it in its field in one
 * step.
 */
package com.belritra.datacapture.id.internal.module.verification.aamvavizbarcode;

import com.belritra.datacapture.core.internal.module.common.date.NativeDate;
import com.belritra.datacapture.id.internal.module.verification.NativeComparisonCheck;
import com.belritra.datacapture.id.internal.module.verification.NativeComparisonResult;

/**
 * The checks of a VIZ-AAMVA barcode comparison.
 */
public final class NativeAamvaVizBarcodeComparisonResult extends NativeComparisonResult {
    /**
     * Each field is the same object as its map entry, so a getter and the JSON report always
     * describe the same check.
     */
    private final NativeComparisonCheck<NativeDate> birthDatesMatch;
    private final NativeComparisonCheck<NativeDate> expiryDatesMatch;
    private final NativeComparisonCheck<NativeDate> issueDatesMatch;
    private final NativeComparisonCheck<String> documentNumbersMatch;
    private final NativeComparisonCheck<String> fullNamesMatch;
    private final NativeComparisonCheck<String> issuingCountryIsoMatch;
    private final NativeComparisonCheck<String> issuingJurisdictionIsoMatch;

    NativeAamvaVizBarcodeComparisonResult(
            NativeComparisonCheck<NativeDate> birthDatesMatch,
            NativeComparisonCheck<NativeDate> expiryDatesMatch,
            NativeComparisonCheck<NativeDate> issueDatesMatch,
            NativeComparisonCheck<String> documentNumbersMatch,
            NativeComparisonCheck<String> fullNamesMatch,
            NativeComparisonCheck<String> issuingCountryIsoMatch,
            NativeComparisonCheck<String> issuingJurisdictionIsoMatch) {
        // Each check's JSON gives the barcode-side value under aamvaBarcodeValue, matching the
        // public ComparisonCheck property.
        super("aamvaBarcodeValue");
        // This order fixes the key order in toJson and the order of joined failure descriptions;
        // the JSON names differ from the field names, e.g. datesOfBirthMatch for birthDatesMatch.
        this.birthDatesMatch = add("datesOfBirthMatch", birthDatesMatch);
        this.expiryDatesMatch = add("datesOfExpiryMatch", expiryDatesMatch);
        // Issue dates, like the jurisdiction code below, have no counterpart in the VIZ-MRZ
        // result.
        this.issueDatesMatch = add("datesOfIssueMatch", issueDatesMatch);
        this.documentNumbersMatch = add("documentNumbersMatch", documentNumbersMatch);
        this.fullNamesMatch = add("fullNamesMatch", fullNamesMatch);
        this.issuingCountryIsoMatch = add("issuingCountryIsoMatch", issuingCountryIsoMatch);
        this.issuingJurisdictionIsoMatch = add("issuingJurisdictionIsoMatch", issuingJurisdictionIsoMatch);
    }

    public NativeComparisonCheck<NativeDate> getBirthDatesMatch() { return birthDatesMatch; }
    public NativeComparisonCheck<NativeDate> getExpiryDatesMatch() { return expiryDatesMatch; }
    public NativeComparisonCheck<NativeDate> getIssueDatesMatch() { return issueDatesMatch; }
    public NativeComparisonCheck<String> getDocumentNumbersMatch() { return documentNumbersMatch; }
    public NativeComparisonCheck<String> getFullNamesMatch() { return fullNamesMatch; }
    public NativeComparisonCheck<String> getIssuingCountryIsoMatch() { return issuingCountryIsoMatch; }
    public NativeComparisonCheck<String> getIssuingJurisdictionIsoMatch() { return issuingJurisdictionIsoMatch; }
}
