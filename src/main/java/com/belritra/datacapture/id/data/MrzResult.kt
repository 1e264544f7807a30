/*
 * Wraps a native MRZ result and forwards each property to it on every read. Equality covers the
 * document code, the truncation flag, both optional fields and the captured MRZ text. Instances
 * come only from the internal forNativeImpl factory.
 */
package com.belritra.datacapture.id.data

import com.belritra.datacapture.id.internal.module.data.NativeMrzResult

class MrzResult private constructor(private val nativeImpl: NativeMrzResult) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MrzResult) return false

        if (documentCode != other.documentCode) return false
        if (namesAreTruncated != other.namesAreTruncated) return false
        if (optional != other.optional) return false
        if (optional1 != other.optional1) return false
        if (capturedMrz != other.capturedMrz) return false

        return true
    }

    /**
     * Starts at 17 and folds in each compared field with a factor of 31, in the same order as
     * equals. A null optional or optional1 contributes 0.
     */
    override fun hashCode(): Int {
        var result = 17
        result = result * 31 + documentCode.hashCode()
        result = result * 31 + namesAreTruncated.hashCode()
        result = result * 31 + (optional?.hashCode() ?: 0)
        result = result * 31 + (optional1?.hashCode() ?: 0)
        result = result * 31 + capturedMrz.hashCode()
        return result
    }

    val documentCode: String
        get() = nativeImpl.documentCode

    val namesAreTruncated: Boolean
        get() = nativeImpl.namesAreTruncated

    val optional: String?
        get() = nativeImpl.optional

    val optional1: String?
        get() = nativeImpl.optional1

    val capturedMrz: String
        get() = nativeImpl.capturedMrz

    companion object {
        internal fun forNativeImpl(nativeImpl: NativeMrzResult) =
            MrzResult(nativeImpl)
    }
}
