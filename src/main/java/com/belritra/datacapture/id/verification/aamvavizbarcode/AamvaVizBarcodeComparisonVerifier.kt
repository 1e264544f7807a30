package com.belritra.datacapture.id.verification.aamvavizbarcode

import com.belritra.datacapture.core.internal.sdk.annotations.Mockable
import com.belritra.datacapture.id.data.CapturedId
import com.belritra.datacapture.id.internal.module.verification.aamvavizbarcode.NativeAamvaVizBarcodeComparisonVerifier

@Mockable
class AamvaVizBarcodeComparisonVerifier
/**
 * Instances come only from create() or the internal forNativeImpl. verify passes
 * capturedId.nativeImpl on and wraps the native result in a new AamvaVizBarcodeComparisonResult,
 * so each call yields a separate result object.
 */
private constructor(private val nativeImpl: NativeAamvaVizBarcodeComparisonVerifier) {

    /**
     * Checks the equality of fields present in both VIZ Inspection Zone and AAMVA barcode.
     * Returns an instance of [AamvaVizBarcodeComparisonResult] that holds the results of all the
     * checks that perform the comparisons of VIZ and AAMVA barcode data of an ID.
     *
     * param capturedId The [CapturedId] to verify.
     */
    fun verify(capturedId: CapturedId): AamvaVizBarcodeComparisonResult =
        AamvaVizBarcodeComparisonResult.forNativeImpl(nativeImpl.verify(capturedId.nativeImpl))

    companion object {

        /**
         * Creates and returns a new instance of AamvaVizBarcodeComparisonVerifier.
         */
        @JvmStatic
        fun create(): AamvaVizBarcodeComparisonVerifier = forNativeImpl(
            NativeAamvaVizBarcodeComparisonVerifier.create()
        )

        internal fun forNativeImpl(
            nativeImpl: NativeAamvaVizBarcodeComparisonVerifier
        ) = AamvaVizBarcodeComparisonVerifier(nativeImpl)
    }
}
