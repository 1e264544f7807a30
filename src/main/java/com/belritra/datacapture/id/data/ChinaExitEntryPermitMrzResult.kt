/*
 * Wraps a native Exit-Entry permit MRZ result and exposes its document code and captured MRZ. Each
 * getter reads the wrapped object on every access. The private constructor leaves the internal
 * factory as the only way to create one. Equality and hashing use the two string values, not the
 * identity of the wrapped object.
 */
package com.belritra.datacapture.id.data

import com.belritra.datacapture.id.internal.module.data.NativeChinaExitEntryPermitMrzResult

/**
 * Result of a China Exit-Entry permit MRZ scan.
 */
class ChinaExitEntryPermitMrzResult private constructor(
    private val nativeImpl: NativeChinaExitEntryPermitMrzResult
) {

    internal companion object {

        /**
         * This is the only creation path. It keeps the given native object by reference, so every
         * later property read goes to that object.
         */
        internal fun forNativeImpl(
            nativeImpl: NativeChinaExitEntryPermitMrzResult
        ): ChinaExitEntryPermitMrzResult {
            return ChinaExitEntryPermitMrzResult(nativeImpl)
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
     * Two wrappers around different native objects are equal when both strings match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChinaExitEntryPermitMrzResult) return false

        if (documentCode != other.documentCode) return false
        if (capturedMrz != other.capturedMrz) return false

        return true
    }

    /**
     * Folds the same two fields that equals compares, so equal results get equal hash codes.
     */
    override fun hashCode(): Int {
        var result = documentCode.hashCode()
        result = 31 * result + capturedMrz.hashCode()
        return result
    }
}
