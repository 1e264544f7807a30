/*
 * Lists the IdCapture members served by the native mode: two accessors that return the native as
 * NativeIdCapture and as its base NativeDataCaptureMode, and an isEnabled property that is read
 * and written straight through on the native.
 */
package com.belritra.datacapture.id.capture

import com.belritra.datacapture.core.internal.sdk.capture.NativeDataCaptureMode
import com.belritra.datacapture.id.internal.module.capture.NativeIdCapture
import com.belritra.datacapture.tools.internal.sdk.NativeImpl
import com.belritra.datacapture.tools.internal.sdk.ProxyAdapter
import com.belritra.datacapture.tools.internal.sdk.ProxyFunction

/**
 * The members of [IdCapture] that forward to its native mode.
 */
@ProxyAdapter(NativeIdCapture::class)
interface IdCaptureProxy {
    @NativeImpl
    fun _impl(): NativeIdCapture

    @NativeImpl
    fun _dataCaptureModeImpl(): NativeDataCaptureMode

    @ProxyFunction(property = "isEnabled")
    var isEnabled: Boolean
}
