package com.belritra.datacapture.id.verification.vizmrz

import com.belritra.datacapture.core.internal.sdk.annotations.Mockable
import com.belritra.datacapture.id.data.DateResult
import com.belritra.datacapture.id.internal.module.verification.vizmrz.NativeVizMrzComparisonResult
import com.belritra.datacapture.id.internal.module.verification.vizmrz.VizMrzDateComparisonCheck
import com.belritra.datacapture.id.internal.module.verification.vizmrz.VizMrzStringComparisonCheck

/**
 * This class holds the results of the check performed by VizMrzComparisonVerifier.
 */
@Mockable
class VizMrzComparisonResult
/**
 * Same shape as the AAMVA result, but with no date-of-issue or issuing-jurisdiction check. Only
 * the internal forNativeImpl constructs it, so outside this module results come from
 * VizMrzComparisonVerifier.verify. Each property below reads nativeImpl afresh, and nothing is
 * cached.
 */
private constructor(private val nativeImpl: NativeVizMrzComparisonResult) {
    /**
     * Returns whether all the checks that are performed by
     * VizMrzComparisonVerifier are passed.
     */
    val checksPassed: Boolean
        get() = nativeImpl.checksPassed()

    /**
     * Returns a short description of the
     * result that can be used to show a message to the user.
     */
    val resultDescription: String
        get() = nativeImpl.resultDescription()

    /**
     * Returns a [VizMrzComparisonCheck] object that holds the results of the date of birth match check
     * between VIZ and MRZ.
     */
    val datesOfBirthMatch: VizMrzComparisonCheck<DateResult?>
        get() = VizMrzDateComparisonCheck.forNativeImpl(nativeImpl.birthDatesMatch)

    /**
     * Returns a [VizMrzComparisonCheck] object that holds the results of the date of expiry match check
     * between VIZ and MRZ.
     */
    val datesOfExpiryMatch: VizMrzComparisonCheck<DateResult?>
        get() = VizMrzDateComparisonCheck.forNativeImpl(nativeImpl.expiryDatesMatch)

    /**
     * Returns a [VizMrzComparisonCheck] object that holds the results of the document number match check
     * between VIZ and MRZ.
     */
    val documentNumbersMatch: VizMrzComparisonCheck<String?>
        get() = VizMrzStringComparisonCheck.forNativeImpl(nativeImpl.documentNumbersMatch)

    /**
     * Returns a [VizMrzComparisonCheck] object that holds the results of the full name match check
     * between VIZ and MRZ.
     */
    val fullNamesMatch: VizMrzComparisonCheck<String?>
        get() = VizMrzStringComparisonCheck.forNativeImpl(nativeImpl.fullNamesMatch)

    /**
     * Returns a [VizMrzComparisonCheck] object that holds the results of the issuing country code
     * match check between VIZ and MRZ.
     */
    val issuingCountryIsoMatch: VizMrzComparisonCheck<String?>
        get() = VizMrzStringComparisonCheck.forNativeImpl(nativeImpl.issuingCountryIsoMatch)

    /**
     * Converts the result to a JSON string.
     */
    fun toJson(): String = nativeImpl.toJson()

    companion object {
        // Stores the given nativeImpl as is, so the result shares that native object. Each call
        // produces a new wrapper around it.
        internal fun forNativeImpl(
            nativeImpl: NativeVizMrzComparisonResult
        ) = VizMrzComparisonResult(nativeImpl)
    }
}
