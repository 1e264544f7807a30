/*
 * Presents a native text check through the public VIZ-AAMVA interface, exposing the native
 * otherValue as aamvaBarcodeValue and passing strings through unconverted.
 */
package com.belritra.datacapture.id.internal.module.verification.aamvavizbarcode

import com.belritra.datacapture.id.internal.module.verification.NativeComparisonCheck
import com.belritra.datacapture.id.verification.aamvavizbarcode.ComparisonCheck
import com.belritra.datacapture.id.verification.aamvavizbarcode.ComparisonCheckResult

/**
 * A text check of a VIZ-AAMVA barcode comparison; every property reads the native check.
 */
class StringComparisonCheck private constructor(
    private val nativeImpl: NativeComparisonCheck<String>
) : ComparisonCheck<String?> {
    override val vizValue: String?
        get() = nativeImpl.vizValue

    override val aamvaBarcodeValue: String?
        get() = nativeImpl.otherValue

    /**
     * Matched by constant name; a native result name missing from ComparisonCheckResult makes
     * valueOf throw.
     */
    override val checkResult: ComparisonCheckResult
        get() = ComparisonCheckResult.valueOf(nativeImpl.result.name)

    override val resultDescription: String
        get() = nativeImpl.resultDescription

    companion object {
        /**
         * Sole factory, as the constructor is private.
         */
        internal fun forNativeImpl(nativeImpl: NativeComparisonCheck<String>) =
            StringComparisonCheck(nativeImpl)
    }
}
