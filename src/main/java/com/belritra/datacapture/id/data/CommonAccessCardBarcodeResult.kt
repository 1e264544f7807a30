/*
 * Wraps a native Common Access Card barcode result and exposes its twelve fields, one Int and
 * eleven strings. Each getter reads the wrapped object on every access. Instances are built only
 * by the internal factory, because the constructor is private. Equality compares all twelve values
 * in turn and stops at the first mismatch. hashCode folds in the same twelve values, so results
 * that compare equal share a hash code.
 */
package com.belritra.datacapture.id.data

import com.belritra.datacapture.id.internal.module.data.NativeCommonAccessCardBarcodeResult

/**
 * Result of a Common Access Card barcode scan.
 */
class CommonAccessCardBarcodeResult private constructor(
    private val nativeImpl: NativeCommonAccessCardBarcodeResult
) {

    internal companion object {

        /**
         * This is the sole creation path. It holds the native object by reference rather than
         * copying its fields, so values are fetched from it on demand.
         */
        internal fun forNativeImpl(
            nativeImpl: NativeCommonAccessCardBarcodeResult
        ): CommonAccessCardBarcodeResult {
            return CommonAccessCardBarcodeResult(nativeImpl)
        }
    }

    /**
     * The card version.
     */
    val version: String
        get() = nativeImpl.version

    /**
     * The person designator document.
     */
    val personDesignatorDocument: Int
        get() = nativeImpl.personDesignatorDocument

    /**
     * The person designator type code.
     */
    val personDesignatorTypeCode: String
        get() = nativeImpl.personDesignatorTypeCode

    /**
     * The EDI person identifier.
     */
    val ediPersonIdentifier: String
        get() = nativeImpl.ediPersonIdentifier

    /**
     * The personnel category code.
     */
    val personnelCategoryCode: String
        get() = nativeImpl.personnelCategoryCode

    /**
     * The branch of service.
     */
    val branchOfService: String
        get() = nativeImpl.branchOfService

    /**
     * The personnel entitlement condition type.
     */
    val personnelEntitlementConditionType: String
        get() = nativeImpl.personnelEntitlementConditionType

    /**
     * The rank.
     */
    val rank: String
        get() = nativeImpl.rank

    /**
     * The pay plan code.
     */
    val payPlanCode: String
        get() = nativeImpl.payPlanCode

    /**
     * The pay plan grade code.
     */
    val payPlanGradeCode: String
        get() = nativeImpl.payPlanGradeCode

    /**
     * The card instance identifier.
     */
    val cardInstanceIdentifier: String
        get() = nativeImpl.cardInstanceIdentifier

    /**
     * The person middle initial.
     */
    val personMiddleInitial: String
        get() = nativeImpl.personMiddleInitial

    /**
     * The identity check comes first, then a type check that turns away null and other result
     * types before any native value is read.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommonAccessCardBarcodeResult) return false

        if (version != other.version) return false
        // The Int field compares by value. The other fields compare as strings with ==, which in
        // Kotlin checks content, not reference.
        if (personDesignatorDocument != other.personDesignatorDocument) return false
        if (personDesignatorTypeCode != other.personDesignatorTypeCode) return false
        if (ediPersonIdentifier != other.ediPersonIdentifier) return false
        if (personnelCategoryCode != other.personnelCategoryCode) return false
        if (branchOfService != other.branchOfService) return false
        if (personnelEntitlementConditionType != other.personnelEntitlementConditionType) return false
        if (rank != other.rank) return false
        if (payPlanCode != other.payPlanCode) return false
        if (payPlanGradeCode != other.payPlanGradeCode) return false
        if (cardInstanceIdentifier != other.cardInstanceIdentifier) return false
        if (personMiddleInitial != other.personMiddleInitial) return false

        return true
    }

    override fun hashCode(): Int {
        // The seed is the version hash rather than a constant. Each following line multiplies the
        // running total by 31 and adds the next field's hash, wrapping silently on Int overflow.
        var result = version.hashCode()
        // An Int adds its own value directly. Example: a version hash v followed by a person
        // designator document of 5 gives 31 * v + 5.
        result = 31 * result + personDesignatorDocument
        result = 31 * result + personDesignatorTypeCode.hashCode()
        result = 31 * result + ediPersonIdentifier.hashCode()
        result = 31 * result + personnelCategoryCode.hashCode()
        result = 31 * result + branchOfService.hashCode()
        result = 31 * result + personnelEntitlementConditionType.hashCode()
        result = 31 * result + rank.hashCode()
        result = 31 * result + payPlanCode.hashCode()
        result = 31 * result + payPlanGradeCode.hashCode()
        result = 31 * result + cardInstanceIdentifier.hashCode()
        // Every field folded in here must also be compared in equals, otherwise results that are
        // equal could end up with different hash codes.
        result = 31 * result + personMiddleInitial.hashCode()
        return result
    }
}
