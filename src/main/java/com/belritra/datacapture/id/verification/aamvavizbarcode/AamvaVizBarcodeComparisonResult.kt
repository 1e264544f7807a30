package com.belritra.datacapture.id.verification.aamvavizbarcode

import com.belritra.datacapture.core.internal.sdk.annotations.Mockable
import com.belritra.datacapture.id.data.DateResult
import com.belritra.datacapture.id.internal.module.verification.aamvavizbarcode.DateComparisonCheck
import com.belritra.datacapture.id.internal.module.verification.aamvavizbarcode.NativeAamvaVizBarcodeComparisonResult
import com.belritra.datacapture.id.internal.module.verification.aamvavizbarcode.StringComparisonCheck

@Mockable
class AamvaVizBarcodeComparisonResult
/**
 * Only the internal forNativeImpl can build an instance, so code outside this module gets results
 * only from AamvaVizBarcodeComparisonVerifier.verify. Nothing is cached here: every property below
 * calls into nativeImpl again on each read, so checksPassed and each check reflect nativeImpl at
 * the moment of reading.
 */
private constructor(private val nativeImpl: NativeAamvaVizBarcodeComparisonResult) {
    /**
     * Returns whether all the checks that are performed by
     * AamvaVizBarcodeComparisonVerifier are passed.
     */
    val checksPassed: Boolean
        get() = nativeImpl.checksPassed()

    /**
     * Returns a short description of the result.
     */
    val resultDescription: String
        get() = nativeImpl.resultDescription()

    /**
     * Returns a [ComparisonCheck] object that holds the results of the date of birth match check
     * between VIZ and AAMVA barcode.
     */
    val datesOfBirthMatch: ComparisonCheck<DateResult?>
        get() = DateComparisonCheck.forNativeImpl(nativeImpl.birthDatesMatch)

    /**
     * Returns a [ComparisonCheck] object that holds the results of the date of expiry match check
     * between VIZ and AAMVA barcode.
     */
    val datesOfExpiryMatch: ComparisonCheck<DateResult?>
        get() = DateComparisonCheck.forNativeImpl(nativeImpl.expiryDatesMatch)

    /**
     * Returns a [ComparisonCheck] object that holds the results of the date of issue match check
     * between VIZ and AAMVA barcode.
     */
    val datesOfIssueMatch: ComparisonCheck<DateResult?>
        get() = DateComparisonCheck.forNativeImpl(nativeImpl.issueDatesMatch)

    /**
     * Returns a [ComparisonCheck] object that holds the results of the document number match check
     * between VIZ and AAMVA barcode.
     */
    val documentNumbersMatch: ComparisonCheck<String?>
        get() = StringComparisonCheck.forNativeImpl(nativeImpl.documentNumbersMatch)

    /**
     * Returns a [ComparisonCheck] object that holds the results of the full name match check
     * between VIZ and AAMVA barcode.
     */
    val fullNamesMatch: ComparisonCheck<String?>
        get() = StringComparisonCheck.forNativeImpl(nativeImpl.fullNamesMatch)

    /**
     * Returns a [ComparisonCheck] object that holds the results of the issuing country code
     * match check between VIZ and AAMVA barcode.
     */
    val issuingCountryIsoMatch: ComparisonCheck<String?>
        get() = StringComparisonCheck.forNativeImpl(nativeImpl.issuingCountryIsoMatch)

    /**
     * Returns a [ComparisonCheck] object that holds the results of the issuing jurisdiction
     * code match check between VIZ and AAMVA barcode.
     */
    val issuingJurisdictionIsoMatch: ComparisonCheck<String?>
        get() = StringComparisonCheck.forNativeImpl(nativeImpl.issuingJurisdictionIsoMatch)

    /**
     * Converts the result to a JSON string.
     */
    fun toJson(): String = nativeImpl.toJson()

    companion object {
        // Stores the given nativeImpl as is, so the result shares that native object. Each call
        // builds a new wrapper around it.
        internal fun forNativeImpl(
            nativeImpl: NativeAamvaVizBarcodeComparisonResult
        ) = AamvaVizBarcodeComparisonResult(nativeImpl)
    }
}
