/*
 * Exposes a captured document read-only by wrapping the native captured ID and reading it again on
 * every property access, so it keeps no copy of its own. The VIZ values come from the native's VIZ
 * result, which NativeIdCapture fills through its backend. Each MRZ and barcode property wraps the
 * matching native result through that type's forNativeImpl, and is null when the frame's document
 * JSON had no object for it.
 */
package com.belritra.datacapture.id.data

import com.belritra.datacapture.id.internal.module.data.NativeCapturedId
import com.belritra.datacapture.id.internal.module.toDateResult

/**
 * A captured document: what its visual inspection zone (VIZ) says, and each MRZ or barcode result
 * it gave (null when the document has none of that kind).
 */
class CapturedId private constructor(internal val nativeImpl: NativeCapturedId) {

    /** The full name in the VIZ, null when no VIZ was read. */
    val fullName: String?
        get() = nativeImpl.vizResult?.fullName

    /** The document number in the VIZ, null when no VIZ was read. */
    val documentNumber: String?
        get() = nativeImpl.vizResult?.documentNumber

    /** The date of birth in the VIZ. */
    val dateOfBirth: DateResult?
        get() = nativeImpl.vizResult?.dateOfBirth?.toDateResult()

    /** The date of expiry in the VIZ. */
    val dateOfExpiry: DateResult?
        get() = nativeImpl.vizResult?.dateOfExpiry?.toDateResult()

    /**
     * Null unless the frame's document JSON held an "mrz" object; forNativeImpl is called again on
     * every read.
     */
    val mrzResult: MrzResult?
        get() = nativeImpl.mrzResult?.let { MrzResult.forNativeImpl(it) }

    /**
     * Each of the four China permit results comes from its own key in the document JSON, for
     * example "chinaOneWayPermitBackMrz" for the last, and is null without it.
     */
    val chinaMainlandTravelPermitMrzResult: ChinaMainlandTravelPermitMrzResult?
        get() = nativeImpl.chinaMainlandTravelPermitMrzResult?.let {
            ChinaMainlandTravelPermitMrzResult.forNativeImpl(it)
        }

    val chinaExitEntryPermitMrzResult: ChinaExitEntryPermitMrzResult?
        get() = nativeImpl.chinaExitEntryPermitMrzResult?.let {
            ChinaExitEntryPermitMrzResult.forNativeImpl(it)
        }

    val chinaOneWayPermitFrontMrzResult: ChinaOneWayPermitFrontMrzResult?
        get() = nativeImpl.chinaOneWayPermitFrontMrzResult?.let {
            ChinaOneWayPermitFrontMrzResult.forNativeImpl(it)
        }

    val chinaOneWayPermitBackMrzResult: ChinaOneWayPermitBackMrzResult?
        get() = nativeImpl.chinaOneWayPermitBackMrzResult?.let {
            ChinaOneWayPermitBackMrzResult.forNativeImpl(it)
        }

    /**
     * Read from the document JSON key "colombiaDlBarcode"; the Colombian ID result below uses
     * "colombiaIdBarcode".
     */
    val colombiaDlBarcodeResult: ColombiaDlBarcodeResult?
        get() = nativeImpl.colombiaDlBarcodeResult?.let { ColombiaDlBarcodeResult.forNativeImpl(it) }

    val colombiaIdBarcodeResult: ColombiaIdBarcodeResult?
        get() = nativeImpl.colombiaIdBarcodeResult?.let { ColombiaIdBarcodeResult.forNativeImpl(it) }

    /**
     * Read from the key "commonAccessCardBarcode".
     */
    val commonAccessCardBarcodeResult: CommonAccessCardBarcodeResult?
        get() = nativeImpl.commonAccessCardBarcodeResult?.let {
            CommonAccessCardBarcodeResult.forNativeImpl(it)
        }

    /**
     * The two South African results come from "southAfricaDlBarcode" and "southAfricaIdBarcode".
     */
    val southAfricaDlBarcodeResult: SouthAfricaDlBarcodeResult?
        get() = nativeImpl.southAfricaDlBarcodeResult?.let { SouthAfricaDlBarcodeResult.forNativeImpl(it) }

    val southAfricaIdBarcodeResult: SouthAfricaIdBarcodeResult?
        get() = nativeImpl.southAfricaIdBarcodeResult?.let { SouthAfricaIdBarcodeResult.forNativeImpl(it) }

    companion object {
        /**
         * Each call makes a new wrapper. With no equals override, two wrappers over the same
         * native compare unequal, although they read the same data.
         */
        internal fun forNativeImpl(nativeImpl: NativeCapturedId) = CapturedId(nativeImpl)
    }
}
