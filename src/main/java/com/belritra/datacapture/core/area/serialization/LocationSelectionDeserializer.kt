/*
 * Public side of location-selection reading: the native deserializer parses JSON and keeps the
 * last result, and this class turns that result into the matching public type.
 */
package com.belritra.datacapture.core.area.serialization

import com.belritra.datacapture.core.area.LocationSelection
import com.belritra.datacapture.core.area.RectangularLocationSelection
import com.belritra.datacapture.core.internal.sdk.area.NativeLocationSelectionDeserializer
import com.belritra.datacapture.core.internal.sdk.area.NoLocationSelection

/**
 * Reads location selections from JSON for the mode deserializers, which take the last one read.
 */
class LocationSelectionDeserializer {
    private val impl: NativeLocationSelectionDeserializer = NativeLocationSelectionDeserializer.create()

    fun _impl(): NativeLocationSelectionDeserializer = impl

    /**
     * The selection read last (NoLocationSelection for "none"), or null when none was read since
     * the last call.
     */
    fun _getAndResetLastLocationSelection(): LocationSelection? =
        impl.getAndResetLastLocationSelection()?.let {
            // A native selection without a rectangle is the accept-everything one; every call
            // wraps the result in a new public object.
            if (it.rect == null) NoLocationSelection(it) else RectangularLocationSelection(it)
        }
}
