/*
 * Declares the proxy surface of a label capture mode over NativeLabelCapture: two accessors return
 * native objects, and isEnabled and setEnabled read and write one native isEnabled property.
 */
package com.belritra.datacapture.label.capture

import com.belritra.datacapture.core.internal.sdk.capture.NativeDataCaptureMode
import com.belritra.datacapture.label.internal.module.capture.NativeLabelCapture
import com.belritra.datacapture.tools.internal.sdk.NativeImpl
import com.belritra.datacapture.tools.internal.sdk.ProxyAdapter
import com.belritra.datacapture.tools.internal.sdk.ProxyFunction

@ProxyAdapter(NativeLabelCapture::class)
interface LabelCaptureProxy {
    @NativeImpl
    fun _dataCaptureModeImpl(): NativeDataCaptureMode

    @NativeImpl
    fun _impl(): NativeLabelCapture

    @ProxyFunction(property = "isEnabled")
    fun isEnabled(): Boolean

    @ProxyFunction(property = "isEnabled")
    fun setEnabled(isEnabled: Boolean)
}
