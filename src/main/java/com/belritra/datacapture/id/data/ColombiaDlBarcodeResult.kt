/*
 * Wraps a native driver's license barcode result and exposes its category list and identification
 * type as pass-through getters. The internal factory is the only way to build one. Equality and
 * hashing rest on those two values.
 */
package com.belritra.datacapture.id.data

import com.belritra.datacapture.id.internal.module.data.NativeColombiaDlBarcodeResult

/**
 * Result of a Colombia Driver's License barcode scan.
 */
class ColombiaDlBarcodeResult private constructor(
    private val nativeImpl: NativeColombiaDlBarcodeResult
) {

    internal companion object {

        internal fun forNativeImpl(
            nativeImpl: NativeColombiaDlBarcodeResult
        ): ColombiaDlBarcodeResult {
            return ColombiaDlBarcodeResult(nativeImpl)
        }
    }

    /**
     * The license categories.
     */
    val categories: List<String>
        get() = nativeImpl.categories

    /**
     * The identification type.
     */
    val identificationType: String
        get() = nativeImpl.identificationType

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ColombiaDlBarcodeResult) return false

        // List equality checks element by element and depends on order, so the same categories in
        // a different order make the results unequal.
        if (categories != other.categories) return false
        if (identificationType != other.identificationType) return false

        return true
    }

    override fun hashCode(): Int {
        // The list hash also depends on each element and its position, which matches the
        // order-sensitive equality above.
        var result = categories.hashCode()
        result = 31 * result + identificationType.hashCode()
        return result
    }
}
