/*
 * Wraps the native "none" viewfinder so that _viewfinderImpl hands the same instance back to the
 * native side.
 */
package com.belritra.datacapture.core.internal.sdk.ui.viewfinder

import com.belritra.datacapture.core.ui.viewfinder.Viewfinder

/**
 * What the viewfinder deserializer gives for `{"type": "none"}`: the overlay shows no viewfinder.
 */
class NoViewfinder internal constructor(private val impl: NativeViewfinder) : Viewfinder {

    override fun _viewfinderImpl(): NativeViewfinder = impl
}
