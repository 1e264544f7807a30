/*
 * Wraps a native front-side One-Way Permit MRZ result and exposes its document code, simplified
 * Chinese full name and captured MRZ. Each getter reads the wrapped object on every call. Objects
 * are made only through the internal factory. Two of them are equal when all three strings match,
 * whatever native objects they wrap.
 */
package com.belritra.datacapture.id.data

import com.belritra.datacapture.id.internal.module.data.NativeChinaOneWayPermitFrontMrzResult

/**
 * Result of a China One-Way Permit front MRZ scan.
 */
class ChinaOneWayPermitFrontMrzResult private constructor(
    private val nativeImpl: NativeChinaOneWayPermitFrontMrzResult
) {

    internal companion object {

        /**
         * The constructor is private, so this is the internal entry point, and it stores the given
         * native object by reference.
         */
        internal fun forNativeImpl(
            nativeImpl: NativeChinaOneWayPermitFrontMrzResult
        ): ChinaOneWayPermitFrontMrzResult {
            return ChinaOneWayPermitFrontMrzResult(nativeImpl)
        }
    }

    /**
     * The document code of the permit.
     */
    val documentCode: String
        get() = nativeImpl.documentCode

    /**
     * The full name in simplified Chinese.
     */
    val fullNameSimplifiedChinese: String
        get() = nativeImpl.fullNameSimplifiedChinese

    /**
     * The MRZ that has been captured.
     */
    val capturedMrz: String
        get() = nativeImpl.capturedMrz

    /**
     * The identity check returns early. The type check rejects null and other result types before
     * any getter runs.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChinaOneWayPermitFrontMrzResult) return false

        if (documentCode != other.documentCode) return false
        if (fullNameSimplifiedChinese != other.fullNameSimplifiedChinese) return false
        if (capturedMrz != other.capturedMrz) return false

        return true
    }

    override fun hashCode(): Int {
        // Worked step: with seed 17 and a document code hash h, the first line gives 31 * 17 + h =
        // 527 + h. The later fields repeat the same multiply-and-add.
        var result = 17
        result = 31 * result + documentCode.hashCode()
        result = 31 * result + fullNameSimplifiedChinese.hashCode()
        result = 31 * result + capturedMrz.hashCode()
        return result
    }
}
