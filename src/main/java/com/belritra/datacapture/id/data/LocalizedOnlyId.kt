/*
 * Wraps a native localized-only record and exposes only its location. Two instances are equal when
 * their quadrilaterals are equal, whatever native objects back them.
 */
package com.belritra.datacapture.id.data

import com.belritra.datacapture.core.common.geometry.Quadrilateral
import com.belritra.datacapture.id.internal.module.data.NativeLocalizedOnlyId

class LocalizedOnlyId private constructor(private val nativeImpl: NativeLocalizedOnlyId) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as LocalizedOnlyId

        if (location != other.location) return false

        return true
    }

    override fun hashCode(): Int = location.hashCode()

    /**
     * Read from the native object on every access, so equals and hashCode see its current value.
     */
    val location: Quadrilateral
        get() = nativeImpl.location

    companion object {
        internal fun forNativeImpl(nativeImpl: NativeLocalizedOnlyId) =
            LocalizedOnlyId(nativeImpl)
    }
}
