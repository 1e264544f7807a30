package com.belritra.datacapture.id.verification.vizmrz

import com.belritra.datacapture.core.internal.sdk.annotations.Mockable
import com.belritra.datacapture.id.data.CapturedId
import com.belritra.datacapture.id.internal.module.verification.vizmrz.NativeVizMrzComparisonVerifier

/**
 * This class is to be used to verify the consistency of the data extracted from the VIZ Inspection Zone
 * and from the MRZ of an ID.
 */
@Mockable
class VizMrzComparisonVerifier
/**
 * Instances come only from create() or the internal forNativeImpl. verify passes
 * capturedId.nativeImpl on and wraps the native result in a new VizMrzComparisonResult on every
 * call.
 */
private constructor(private val nativeImpl: NativeVizMrzComparisonVerifier) {
    /**
     * Checks the equality of fields present in both VIZ Inspection Zone and MRZ.
     * Returns an instance of [VizMrzComparisonResult] that holds the results of all the
     * checks that perform the comparisons of VIZ and MRZ data of an ID.
     *
     * param capturedId The [CapturedId] to verify.
     */
    fun verify(capturedId: CapturedId): VizMrzComparisonResult =
        VizMrzComparisonResult.forNativeImpl(nativeImpl.verify(capturedId.nativeImpl))

    // create() declares no return type. Kotlin infers VizMrzComparisonVerifier from forNativeImpl.
    companion object {
        /**
         * Creates and returns a new instance of VizMrzComparisonVerifier.
         */
        @JvmStatic
        fun create() = forNativeImpl(NativeVizMrzComparisonVerifier.create())

        internal fun forNativeImpl(
            nativeImpl: NativeVizMrzComparisonVerifier
        ) = VizMrzComparisonVerifier(nativeImpl)
    }
}
