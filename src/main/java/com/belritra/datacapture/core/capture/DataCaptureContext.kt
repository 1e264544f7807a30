/*
 * Public context that forwards mode changes to its native context and keeps each mode's
 * back-reference in step.
 */
package com.belritra.datacapture.core.capture

import com.belritra.datacapture.core.internal.sdk.capture.NativeDataCaptureContext
import com.belritra.datacapture.tools.internal.sdk.globalProxyCache

/**
 * Runs the modes added to it on the frames its native context receives.
 */
class DataCaptureContext internal constructor(private val impl: NativeDataCaptureContext) {

    // The modes added here, kept alive until removed: their listeners reach them only weakly.
    private val modes = mutableSetOf<DataCaptureMode>()

    init {
        // Registers this wrapper under its native context in the global proxy cache, so later
        // lookups of that native context can find this object.
        globalProxyCache.getOrPut(NativeDataCaptureContext::class, null, impl) { this }
    }

    fun _impl(): NativeDataCaptureContext = impl

    /**
     * Adds the mode to this context; a mode is attached to one context at a time.
     */
    fun addMode(mode: DataCaptureMode) {
        // Detaches the mode from any other context first; re-adding a mode to the same context
        // skips this step, and the native add ignores the duplicate.
        mode.dataCaptureContext?.takeIf { it !== this }?.removeMode(mode)
        impl.addMode(mode._dataCaptureModeImpl())
        modes.add(mode)
        mode._setDataCaptureContext(this)
    }

    fun removeMode(mode: DataCaptureMode) {
        impl.removeMode(mode._dataCaptureModeImpl())
        modes.remove(mode)
        // Clears the back-reference only if it points here, so removing a mode that has already
        // moved elsewhere leaves its new context set.
        if (mode.dataCaptureContext === this) mode._setDataCaptureContext(null)
    }

    companion object {
        @JvmStatic
        fun create(): DataCaptureContext = DataCaptureContext(NativeDataCaptureContext.create())
    }
}
