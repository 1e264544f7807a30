/*
 * Holds the five VIZ-versus-MRZ checks as typed fields and, through add, in the base class's
 * ordered map behind the verdict, summary and JSON. Unlike the AAMVA barcode result it has no
 * issue-date or jurisdiction check.
 */
package com.belritra.datacapture.id.internal.module.verification.vizmrz;

import com.belritra.datacapture.core.internal.module.common.date.NativeDate;
import com.belritra.datacapture.id.internal.module.verification.NativeComparisonCheck;
import com.belritra.datacapture.id.internal.module.verification.NativeComparisonResult;

/**
 * The checks of a VIZ-MRZ comparison.
 */
public final class NativeVizMrzComparisonResult extends NativeComparisonResult {
    private final NativeComparisonCheck<NativeDate> birthDatesMatch;
    private final NativeComparisonCheck<NativeDate> expiryDatesMatch;
    private final NativeComparisonCheck<String> documentNumbersMatch;
    private final NativeComparisonCheck<String> fullNamesMatch;
    private final NativeComparisonCheck<String> issuingCountryIsoMatch;

    /**
     * Package-private, so the VIZ-MRZ verifier in this package builds it.
     */
    NativeVizMrzComparisonResult(
            NativeComparisonCheck<NativeDate> birthDatesMatch,
            NativeComparisonCheck<NativeDate> expiryDatesMatch,
            NativeComparisonCheck<String> documentNumbersMatch,
            NativeComparisonCheck<String> fullNamesMatch,
            NativeComparisonCheck<String> issuingCountryIsoMatch) {
        // Each check's JSON gives the MRZ-side value under mrzValue, matching the public
        // VizMrzComparisonCheck property.
        super("mrzValue");
        // This order sets the JSON key order and the order of joined failure descriptions; shared
        // checks use the same JSON names as the AAMVA result.
        this.birthDatesMatch = add("datesOfBirthMatch", birthDatesMatch);
        this.expiryDatesMatch = add("datesOfExpiryMatch", expiryDatesMatch);
        this.documentNumbersMatch = add("documentNumbersMatch", documentNumbersMatch);
        this.fullNamesMatch = add("fullNamesMatch", fullNamesMatch);
        this.issuingCountryIsoMatch = add("issuingCountryIsoMatch", issuingCountryIsoMatch);
    }

    /**
     * Getters return the registered check objects themselves.
     */
    public NativeComparisonCheck<NativeDate> getBirthDatesMatch() { return birthDatesMatch; }
    public NativeComparisonCheck<NativeDate> getExpiryDatesMatch() { return expiryDatesMatch; }
    public NativeComparisonCheck<String> getDocumentNumbersMatch() { return documentNumbersMatch; }
    public NativeComparisonCheck<String> getFullNamesMatch() { return fullNamesMatch; }
    public NativeComparisonCheck<String> getIssuingCountryIsoMatch() { return issuingCountryIsoMatch; }
}
