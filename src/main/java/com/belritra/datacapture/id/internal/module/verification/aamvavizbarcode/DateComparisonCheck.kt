/*
 * Adapts a native date comparison check to the public VIZ-AAMVA ComparisonCheck, converting both
 * NativeDate values to DateResult on each read and keeping null as null.
 */
package com.belritra.datacapture.id.internal.module.verification.aamvavizbarcode

import com.belritra.datacapture.core.internal.module.common.date.NativeDate
import com.belritra.datacapture.id.data.DateResult
import com.belritra.datacapture.id.internal.module.toDateResult
import com.belritra.datacapture.id.internal.module.verification.NativeComparisonCheck
import com.belritra.datacapture.id.verification.aamvavizbarcode.ComparisonCheck
import com.belritra.datacapture.id.verification.aamvavizbarcode.ComparisonCheckResult

/**
 * A date check of a VIZ-AAMVA barcode comparison; every property reads the native check.
 */
class DateComparisonCheck private constructor(
    private val nativeImpl: NativeComparisonCheck<NativeDate>
) : ComparisonCheck<DateResult?> {
    override val vizValue: DateResult?
        get() = nativeImpl.vizValue?.toDateResult()

    override val aamvaBarcodeValue: DateResult?
        get() = nativeImpl.otherValue?.toDateResult()

    /**
     * Resolved by constant name, so each native result name must exist in ComparisonCheckResult or
     * valueOf throws IllegalArgumentException.
     */
    override val checkResult: ComparisonCheckResult
        get() = ComparisonCheckResult.valueOf(nativeImpl.result.name)

    override val resultDescription: String
        get() = nativeImpl.resultDescription

    companion object {
        /**
         * The only way to build one, since the constructor is private.
         */
        internal fun forNativeImpl(nativeImpl: NativeComparisonCheck<NativeDate>) =
            DateComparisonCheck(nativeImpl)
    }
}
