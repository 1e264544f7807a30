package com.belritra.datacapture.id.data

import com.belritra.datacapture.id.internal.module.data.NativeChinaMainlandTravelPermitMrzResult

/**
 * Result of a China Mainland Travel permit MRZ scan.
 */
class ChinaMainlandTravelPermitMrzResult private constructor(
    private val nativeImpl: NativeChinaMainlandTravelPermitMrzResult
) {

    internal companion object {

        /**
         * The constructor is private, so this is the only way to create an instance.
         */
        internal fun forNativeImpl(
            nativeImpl: NativeChinaMainlandTravelPermitMrzResult
        ): ChinaMainlandTravelPermitMrzResult {
            return ChinaMainlandTravelPermitMrzResult(nativeImpl)
        }
    }

    /**
     * The document code of the permit.
     */
    val documentCode: String
        get() = nativeImpl.documentCode

    /**
     * The MRZ that has been captured.
     */
    val capturedMrz: String
        get() = nativeImpl.capturedMrz

    /**
     * The personal ID number.
     */
    val personalIdNumber: String
        get() = nativeImpl.personalIdNumber

    /**
     * The number of times the permit has been renewed.
     */
    val renewalTimes: Int
        get() = nativeImpl.renewalTimes

    /**
     * The full name in simplified Chinese.
     */
    val fullNameSimplifiedChinese: String
        get() = nativeImpl.fullNameSimplifiedChinese

    /**
     * The number of characters omitted in the GBK name.
     */
    val omittedCharacterCountInGBKName: Int
        get() = nativeImpl.omittedCharacterCountInGBKName

    /**
     * The number of names that have been omitted.
     */
    val omittedNameCount: Int
        get() = nativeImpl.omittedNameCount

    /**
     * The issuing authority code.
     */
    val issuingAuthorityCode: String?
        get() = nativeImpl.issuingAuthorityCode

    /**
     * Value equality over all eight fields, read through nativeImpl; the native object itself is
     * never compared. issuingAuthorityCode is nullable, and two nulls compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChinaMainlandTravelPermitMrzResult) return false

        if (documentCode != other.documentCode) return false
        if (capturedMrz != other.capturedMrz) return false
        if (personalIdNumber != other.personalIdNumber) return false
        if (renewalTimes != other.renewalTimes) return false
        if (fullNameSimplifiedChinese != other.fullNameSimplifiedChinese) return false
        if (omittedCharacterCountInGBKName != other.omittedCharacterCountInGBKName) return false
        if (omittedNameCount != other.omittedNameCount) return false
        if (issuingAuthorityCode != other.issuingAuthorityCode) return false

        return true
    }

    /**
     * Folds the same fields as equals, so equal results always hash alike. Int fields are added as
     * they are, since an Int hashes to itself. A null issuingAuthorityCode contributes 0. Overflow
     * wraps, which is harmless for a hash.
     */
    override fun hashCode(): Int {
        var result = documentCode.hashCode()
        result = 31 * result + capturedMrz.hashCode()
        result = 31 * result + personalIdNumber.hashCode()
        result = 31 * result + renewalTimes
        result = 31 * result + fullNameSimplifiedChinese.hashCode()
        result = 31 * result + omittedCharacterCountInGBKName
        result = 31 * result + omittedNameCount
        result = 31 * result + (issuingAuthorityCode?.hashCode() ?: 0)
        return result
    }
}
