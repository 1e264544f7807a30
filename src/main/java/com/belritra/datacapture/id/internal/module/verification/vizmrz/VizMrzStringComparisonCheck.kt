/*
 * Exposes a native text check through the public VizMrzComparisonCheck interface, passing strings
 * through unchanged and presenting the native otherValue as mrzValue.
 */
package com.belritra.datacapture.id.internal.module.verification.vizmrz

import com.belritra.datacapture.id.internal.module.verification.NativeComparisonCheck
import com.belritra.datacapture.id.verification.vizmrz.VizMrzComparisonCheck
import com.belritra.datacapture.id.verification.vizmrz.VizMrzComparisonCheckResult

/**
 * A text check of a VIZ-MRZ comparison; every property reads the native check.
 */
class VizMrzStringComparisonCheck private constructor(
    private val nativeImpl: NativeComparisonCheck<String>
) : VizMrzComparisonCheck<String?> {
    override val vizValue: String?
        get() = nativeImpl.vizValue

    override val mrzValue: String?
        get() = nativeImpl.otherValue

    /**
     * Nullable by type, yet this returns a constant or lets valueOf throw for a native name with
     * no matching constant.
     */
    override val checkResult: VizMrzComparisonCheckResult?
        get() = VizMrzComparisonCheckResult.valueOf(nativeImpl.result.name)

    override val resultDescription: String
        get() = nativeImpl.resultDescription

    companion object {
        /**
         * Sole factory, as the constructor is private.
         */
        internal fun forNativeImpl(nativeImpl: NativeComparisonCheck<String>) =
            VizMrzStringComparisonCheck(nativeImpl)
    }
}
