/*
 * Wraps a native ID barcode result whose only exposed value is the blood type, read through from
 * the wrapped object. Instances come from the internal factory, and equality and hashing use that
 * one string.
 */
package com.belritra.datacapture.id.data

import com.belritra.datacapture.id.internal.module.data.NativeColombiaIdBarcodeResult

/**
 * Result of a Colombia ID barcode scan.
 */
class ColombiaIdBarcodeResult private constructor(
    private val nativeImpl: NativeColombiaIdBarcodeResult
) {

    internal companion object {

        internal fun forNativeImpl(
            nativeImpl: NativeColombiaIdBarcodeResult
        ): ColombiaIdBarcodeResult {
            return ColombiaIdBarcodeResult(nativeImpl)
        }
    }

    /**
     * The blood type.
     */
    val bloodType: String
        get() = nativeImpl.bloodType

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ColombiaIdBarcodeResult) return false

        if (bloodType != other.bloodType) return false

        return true
    }

    override fun hashCode(): Int {
        // Example: a blood type of "A" has hash 65, so the result is 31 * 17 + 65 = 592.
        var result = 17
        result = 31 * result + bloodType.hashCode()
        return result
    }
}
