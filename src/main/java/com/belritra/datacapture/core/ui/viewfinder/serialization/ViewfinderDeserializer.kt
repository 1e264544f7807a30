/*
 * Turns the native deserializer's stored result into a public viewfinder. A "none" type becomes a
 * NoViewfinder, and any other type, which can only be rectangular, becomes a RectangularViewfinder
 * wrapping the same native object.
 */
package com.belritra.datacapture.core.ui.viewfinder.serialization

import com.belritra.datacapture.core.internal.sdk.ui.viewfinder.NativeViewfinder
import com.belritra.datacapture.core.internal.sdk.ui.viewfinder.NativeViewfinderDeserializer
import com.belritra.datacapture.core.internal.sdk.ui.viewfinder.NoViewfinder
import com.belritra.datacapture.core.ui.viewfinder.RectangularViewfinder
import com.belritra.datacapture.core.ui.viewfinder.Viewfinder

/**
 * Gives mode deserializers the viewfinder their native side last read from JSON.
 */
class ViewfinderDeserializer {
    private val impl: NativeViewfinderDeserializer = NativeViewfinderDeserializer.create()

    fun _impl(): NativeViewfinderDeserializer = impl

    /**
     * The viewfinder read since the last call, or null; `{"type": "none"}` gives a [NoViewfinder].
     */
    fun _getAndResetLastViewfinder(): Viewfinder? = impl.getAndResetLastViewfinder()?.let {
        // The native object is wrapped, not copied, so _viewfinderImpl later gives back the very
        // instance that was read.
        if (it.type == NativeViewfinder.TYPE_NONE) NoViewfinder(it) else RectangularViewfinder(it)
    }
}
