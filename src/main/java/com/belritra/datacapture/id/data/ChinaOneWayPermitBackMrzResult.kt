/*
 * Wraps a native back-side One-Way Permit MRZ result and passes through its document code,
 * truncation flag and captured MRZ. Objects come only from the internal factory, because the
 * constructor is private. Both equals and hashCode are built on those same three values.
 */
package com.belritra.datacapture.id.data

import com.belritra.datacapture.id.internal.module.data.NativeChinaOneWayPermitBackMrzResult

/**
 * Result of a China One-Way Permit back MRZ scan.
 */
class ChinaOneWayPermitBackMrzResult private constructor(
    private val nativeImpl: NativeChinaOneWayPermitBackMrzResult
) {

    internal companion object {

        internal fun forNativeImpl(
            nativeImpl: NativeChinaOneWayPermitBackMrzResult
        ): ChinaOneWayPermitBackMrzResult {
            return ChinaOneWayPermitBackMrzResult(nativeImpl)
        }
    }

    /**
     * The document code of the permit.
     */
    val documentCode: String
        get() = nativeImpl.documentCode

    /**
     * Whether the names are truncated.
     */
    val namesAreTruncated: Boolean
        get() = nativeImpl.namesAreTruncated

    /**
     * The MRZ that has been captured.
     */
    val capturedMrz: String
        get() = nativeImpl.capturedMrz

    /**
     * Any field folded into hashCode must also be compared here, or results that are equal could
     * hash differently.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChinaOneWayPermitBackMrzResult) return false

        if (documentCode != other.documentCode) return false
        if (namesAreTruncated != other.namesAreTruncated) return false
        if (capturedMrz != other.capturedMrz) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from 17. Each later line multiplies the running total by 31 and adds the next
        // field's hash, wrapping on Int overflow.
        var result = 17
        result = 31 * result + documentCode.hashCode()
        // Boolean hash is 1231 for true and 1237 for false, so two results that differ only in
        // truncation hash apart.
        result = 31 * result + namesAreTruncated.hashCode()
        result = 31 * result + capturedMrz.hashCode()
        return result
    }
}
