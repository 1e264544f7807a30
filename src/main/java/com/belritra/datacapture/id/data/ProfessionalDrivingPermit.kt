/*
 * Wraps a native professional driving permit and exposes its expiry as a DateResult and its codes
 * as strings. Equality and hashing use exactly those two values.
 */
package com.belritra.datacapture.id.data

import com.belritra.datacapture.id.internal.module.toDateResult
import com.belritra.datacapture.id.internal.module.data.NativeProfessionalDrivingPermit

class ProfessionalDrivingPermit private constructor(
    private val nativeImpl: NativeProfessionalDrivingPermit
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProfessionalDrivingPermit) return false

        if (dateOfExpiry != other.dateOfExpiry) return false
        if (codes != other.codes) return false

        return true
    }

    override fun hashCode(): Int {
        var result = 17
        result = result * 31 + dateOfExpiry.hashCode()
        result = result * 31 + codes.hashCode()
        return result
    }

    /**
     * Converted anew through toDateResult on each read. Comparison therefore relies on
     * DateResult's field-based equals, not on object identity.
     */
    val dateOfExpiry: DateResult
        get() = nativeImpl.dateOfExpiry.toDateResult()

    val codes: List<String>
        get() = nativeImpl.codes

    companion object {
        internal fun forNativeImpl(nativeImpl: NativeProfessionalDrivingPermit) =
            ProfessionalDrivingPermit(nativeImpl)
    }
}
