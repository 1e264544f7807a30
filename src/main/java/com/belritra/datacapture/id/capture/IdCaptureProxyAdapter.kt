/*
 * Implements IdCaptureProxy over the one NativeIdCapture given at construction, with no state of
 * its own, so every read of isEnabled shows the native's current value.
 */
package com.belritra.datacapture.id.capture

import com.belritra.datacapture.core.internal.sdk.capture.NativeDataCaptureMode
import com.belritra.datacapture.id.internal.module.capture.NativeIdCapture

/**
 * Holds the native mode and forwards [IdCaptureProxy] to it.
 */
class IdCaptureProxyAdapter(private val impl: NativeIdCapture) : IdCaptureProxy {
    override fun _impl(): NativeIdCapture = impl

    /**
     * NativeIdCapture.asDataCaptureMode returns the object itself, so both accessors give the same
     * instance.
     */
    override fun _dataCaptureModeImpl(): NativeDataCaptureMode = impl.asDataCaptureMode()

    override var isEnabled: Boolean
        get() = impl.isEnabled
        set(value) {
            impl.isEnabled = value
        }
}
