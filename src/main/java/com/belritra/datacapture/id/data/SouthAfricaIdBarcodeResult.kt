/*
 * Wraps a native South African ID barcode result and exposes four string fields, read from it on
 * each access. Equality requires all four to match, and hashing folds the same four with seed 17
 * and factor 31, which keeps the two consistent.
 */
package com.belritra.datacapture.id.data

import com.belritra.datacapture.id.internal.module.data.NativeSouthAfricaIdBarcodeResult

class SouthAfricaIdBarcodeResult private constructor(
    private val nativeImpl: NativeSouthAfricaIdBarcodeResult
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SouthAfricaIdBarcodeResult) return false

        // countryOfBirth and countryOfBirthIso are compared separately, so two results that differ
        // in only one of them are not equal.
        if (countryOfBirth != other.countryOfBirth) return false
        if (countryOfBirthIso != other.countryOfBirthIso) return false
        if (citizenshipStatus != other.citizenshipStatus) return false
        if (personalIdNumber != other.personalIdNumber) return false

        return true
    }

    override fun hashCode(): Int {
        var result = 17
        result = result * 31 + countryOfBirth.hashCode()
        result = result * 31 + countryOfBirthIso.hashCode()
        result = result * 31 + citizenshipStatus.hashCode()
        result = result * 31 + personalIdNumber.hashCode()
        return result
    }

    val countryOfBirth: String
        get() = nativeImpl.countryOfBirth

    val countryOfBirthIso: String
        get() = nativeImpl.countryOfBirthIso

    val citizenshipStatus: String
        get() = nativeImpl.citizenshipStatus

    val personalIdNumber: String
        get() = nativeImpl.personalIdNumber

    /**
     * The constructor is private, so this internal factory is the only way to create an instance
     * from a native result.
     */
    companion object {
        internal fun forNativeImpl(nativeImpl: NativeSouthAfricaIdBarcodeResult) =
            SouthAfricaIdBarcodeResult(nativeImpl)
    }
}
