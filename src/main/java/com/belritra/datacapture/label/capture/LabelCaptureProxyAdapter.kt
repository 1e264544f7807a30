/*
 * Forwards the label capture proxy calls straight to a native label capture object, reading and
 * setting the enabled flag on it with no local copy.
 */
package com.belritra.datacapture.label.capture

import com.belritra.datacapture.core.internal.sdk.capture.NativeDataCaptureMode
import com.belritra.datacapture.label.internal.module.capture.NativeLabelCapture
import com.belritra.datacapture.tools.internal.sdk.ProxyCache
import com.belritra.datacapture.tools.internal.sdk.globalProxyCache

class LabelCaptureProxyAdapter internal constructor(
    _NativeLabelCapture: NativeLabelCapture,
    internal val proxyCache: ProxyCache = globalProxyCache,
) : LabelCaptureProxy {

    private val nativeLabelCapture = _NativeLabelCapture
    /**
     * The data capture mode view is obtained once at construction, and the same instance is
     * returned by every _dataCaptureModeImpl call.
     */
    private val dataCaptureMode = _NativeLabelCapture.asDataCaptureMode()

    override fun _dataCaptureModeImpl(): NativeDataCaptureMode {
        return dataCaptureMode
    }

    override fun _impl(): NativeLabelCapture {
        return nativeLabelCapture
    }

    override fun isEnabled(): Boolean {
        return nativeLabelCapture.isEnabled
    }

    override fun setEnabled(isEnabled: Boolean) {
        nativeLabelCapture.setEnabled(isEnabled)
    }
}
