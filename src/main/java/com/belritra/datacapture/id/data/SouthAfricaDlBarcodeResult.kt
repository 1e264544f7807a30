/*
 * Wraps a native South African driving-licence barcode result and reads every field from it on
 * demand. Nested permit and restriction data are wrapped in their own public types. Equality and
 * hashing cover all eight properties, so nested values are compared through
 * ProfessionalDrivingPermit and VehicleRestriction equality. Instances come only from the internal
 * forNativeImpl factory.
 */
package com.belritra.datacapture.id.data

import com.belritra.datacapture.id.internal.module.data.NativeSouthAfricaDlBarcodeResult

class SouthAfricaDlBarcodeResult private constructor(
    private val nativeImpl: NativeSouthAfricaDlBarcodeResult
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SouthAfricaDlBarcodeResult) return false

        if (version != other.version) return false
        if (licenseCountryOfIssue != other.licenseCountryOfIssue) return false
        if (personalIdNumber != other.personalIdNumber) return false
        if (personalIdNumberType != other.personalIdNumberType) return false
        if (documentCopy != other.documentCopy) return false
        if (professionalDrivingPermit != other.professionalDrivingPermit) return false
        if (vehicleRestrictions != other.vehicleRestrictions) return false
        if (driverRestrictionCodes != other.driverRestrictionCodes) return false

        return true
    }

    /**
     * Folds the properties with seed 17 and factor 31, in the same order as equals. An absent
     * permit contributes 0.
     */
    override fun hashCode(): Int {
        var result = 17
        result = result * 31 + version.hashCode()
        result = result * 31 + licenseCountryOfIssue.hashCode()
        result = result * 31 + personalIdNumber.hashCode()
        result = result * 31 + personalIdNumberType.hashCode()
        result = result * 31 + documentCopy.hashCode()
        result = result * 31 + (professionalDrivingPermit?.hashCode() ?: 0)
        result = result * 31 + vehicleRestrictions.hashCode()
        result = result * 31 + driverRestrictionCodes.hashCode()
        return result
    }

    val version: Int
        get() = nativeImpl.version

    val licenseCountryOfIssue: String
        get() = nativeImpl.licenseCountryOfIssue

    val personalIdNumber: String
        get() = nativeImpl.personalIdNumber

    val personalIdNumberType: String
        get() = nativeImpl.personalIdNumberType

    val documentCopy: Int
        get() = nativeImpl.documentCopy

    /**
     * A null native permit stays null. Otherwise a fresh wrapper is built on each read, so callers
     * should compare permits with equals, not identity.
     */
    val professionalDrivingPermit: ProfessionalDrivingPermit?
        get() = nativeImpl.professionalDrivingPermit.let {
            if (it == null) {
                null
            } else ProfessionalDrivingPermit.forNativeImpl(it)
        }

    /**
     * Mapped into new VehicleRestriction wrappers each time the property is read. The list keeps
     * the native order, and list equality depends on that order.
     */
    val vehicleRestrictions: List<VehicleRestriction>
        get() = nativeImpl.vehicleRestrictions.map { VehicleRestriction.forNativeImpl(it) }

    val driverRestrictionCodes: List<Int>
        get() = nativeImpl.driverRestrictionCodes

    companion object {
        internal fun forNativeImpl(nativeImpl: NativeSouthAfricaDlBarcodeResult) =
            SouthAfricaDlBarcodeResult(nativeImpl)
    }
}
