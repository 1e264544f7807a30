/*
 * Wraps a native rejected-ID record and exposes only where it was found. Equality and hashing use
 * that quadrilateral alone, so two wrappers over different native objects with the same location
 * are equal.
 */
package com.belritra.datacapture.id.data

import com.belritra.datacapture.core.common.geometry.Quadrilateral
import com.belritra.datacapture.id.internal.module.data.NativeRejectedId

class RejectedId private constructor(private val nativeImpl: NativeRejectedId) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as RejectedId

        if (location != other.location) return false

        return true
    }

    override fun hashCode(): Int = location.hashCode()

    val location: Quadrilateral
        get() = nativeImpl.location

    companion object {
        internal fun forNativeImpl(nativeImpl: NativeRejectedId) =
            RejectedId(nativeImpl)
    }
}
