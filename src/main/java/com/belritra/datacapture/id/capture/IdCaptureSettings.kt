/*
 * Wraps one native settings object and exposes its capture timeout; a mode sees the value only
 * when NativeIdCapture.applySettings copies it, so later changes need another apply.
 */
package com.belritra.datacapture.id.capture

import com.belritra.datacapture.id.internal.module.settings.NativeIdCaptureSettings
import com.belritra.datacapture.tools.internal.sdk.NativeImpl
import com.belritra.datacapture.tools.internal.sdk.globalProxyCache

/**
 * The settings of an [IdCapture] mode; they act once passed to `forDataCaptureContext` or
 * `applySettings`.
 */
class IdCaptureSettings private constructor(private val impl: NativeIdCaptureSettings) {

    constructor() : this(NativeIdCaptureSettings.create())

    init {
        // Registers this wrapper against its new native, so code that holds only the native, such
        // as the deserializer's callbacks, gets back this same wrapper.
        globalProxyCache.getOrPut(NativeIdCaptureSettings::class, null, impl) { this }
    }

    /**
     * How long, in milliseconds, a document may stay localized without being captured before
     * `onIdCaptureTimedOut` is called.
     */
    var captureTimeoutMillis: Long
        get() = impl.captureTimeoutMillis
        set(value) {
            // With 5000, a document out of full view is reported localized on frames up to 5000 ms
            // after its run began, and it times out on the first frame after that.
            impl.captureTimeoutMillis = value
        }

    @NativeImpl
    fun _impl(): NativeIdCaptureSettings = impl
}
