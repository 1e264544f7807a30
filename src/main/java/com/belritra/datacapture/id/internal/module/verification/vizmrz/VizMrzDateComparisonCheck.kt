/*
 * Exposes a native date check through the public VizMrzComparisonCheck interface, presenting the
 * native otherValue as mrzValue and converting both dates from NativeDate to DateResult on every
 * read, with null kept as null.
 */
package com.belritra.datacapture.id.internal.module.verification.vizmrz

import com.belritra.datacapture.core.internal.module.common.date.NativeDate
import com.belritra.datacapture.id.data.DateResult
import com.belritra.datacapture.id.internal.module.toDateResult
import com.belritra.datacapture.id.internal.module.verification.NativeComparisonCheck
import com.belritra.datacapture.id.verification.vizmrz.VizMrzComparisonCheck
import com.belritra.datacapture.id.verification.vizmrz.VizMrzComparisonCheckResult

/**
 * A date check of a VIZ-MRZ comparison; every property reads the native check.
 */
class VizMrzDateComparisonCheck private constructor(
    private val nativeImpl: NativeComparisonCheck<NativeDate>
) : VizMrzComparisonCheck<DateResult?> {
    override val vizValue: DateResult?
        get() = nativeImpl.vizValue?.toDateResult()

    override val mrzValue: DateResult?
        get() = nativeImpl.otherValue?.toDateResult()

    /**
     * Declared nullable, but valueOf returns a constant or throws IllegalArgumentException for a
     * native name with no matching constant, so null never comes back.
     */
    override val checkResult: VizMrzComparisonCheckResult?
        get() = VizMrzComparisonCheckResult.valueOf(nativeImpl.result.name)

    override val resultDescription: String
        get() = nativeImpl.resultDescription

    companion object {
        /**
         * Sole factory; the constructor is private.
         */
        internal fun forNativeImpl(nativeImpl: NativeComparisonCheck<NativeDate>) =
            VizMrzDateComparisonCheck(nativeImpl)
    }
}
