/*
 * Wraps one native vehicle restriction and reads its code, restriction text and issue date on each
 * access. Equality and hashing use those three values, not the identity of the wrapper or the
 * native.
 */
package com.belritra.datacapture.id.data

import com.belritra.datacapture.id.internal.module.data.NativeVehicleRestriction
import com.belritra.datacapture.id.internal.module.toDateResult

/**
 * A vehicle restriction of a South African driver's license.
 */
class VehicleRestriction private constructor(private val nativeImpl: NativeVehicleRestriction) {
    /**
     * Compares the values read through the getters, so wrappers over different natives with the
     * same code, text and issue date are equal. Issue dates are compared with DateResult's equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VehicleRestriction) return false

        if (vehicleCode != other.vehicleCode) return false
        if (vehicleRestriction != other.vehicleRestriction) return false
        if (dateOfIssue != other.dateOfIssue) return false

        return true
    }

    /**
     * Mixes the same three values that equals uses, so equal objects get equal hashes. A null
     * issue date adds 0: the result is ((17*31 + hash(code))*31 + hash(text))*31 + 0.
     */
    override fun hashCode(): Int {
        var result = 17
        result = result * 31 + vehicleCode.hashCode()
        result = result * 31 + vehicleRestriction.hashCode()
        result = result * 31 + (dateOfIssue?.hashCode() ?: 0)
        return result
    }

    val vehicleCode: String
        get() = nativeImpl.vehicleCode

    val vehicleRestriction: String
        get() = nativeImpl.vehicleRestriction

    /**
     * A day or month of 0 in the native date becomes null through toDateResult; the year is kept.
     */
    val dateOfIssue: DateResult?
        get() = nativeImpl.dateOfIssue?.toDateResult()

    companion object {
        internal fun forNativeImpl(nativeImpl: NativeVehicleRestriction) =
            VehicleRestriction(nativeImpl)
    }
}
