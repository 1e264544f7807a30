/*
 * Implements the label advanced overlay proxy on top of a native overlay. It hands back that
 * native object and a data capture overlay view of it, which is taken once at construction. It
 * also forwards the scan area guides flag to the native overlay.
 */
package com.belritra.datacapture.label.ui.overlay

import com.belritra.datacapture.core.internal.sdk.ui.overlay.NativeDataCaptureOverlay
import com.belritra.datacapture.label.internal.module.ui.overlay.NativeLabelCaptureAdvancedOverlay
import com.belritra.datacapture.tools.internal.sdk.ProxyCache
import com.belritra.datacapture.tools.internal.sdk.globalProxyCache

class LabelCaptureAdvancedOverlayProxyAdapter internal constructor(
    private val _NativeLabelCaptureAdvancedOverlay: NativeLabelCaptureAdvancedOverlay,
    internal val proxyCache: ProxyCache = globalProxyCache
) : LabelCaptureAdvancedOverlayProxy {

    /**
     * Taken once, so each _dataCaptureOverlayImpl() call returns this same object.
     */
    private val dataCaptureOverlay: NativeDataCaptureOverlay =
        _NativeLabelCaptureAdvancedOverlay.asDataCaptureOverlay()

    override fun _dataCaptureOverlayImpl(): NativeDataCaptureOverlay = dataCaptureOverlay

    override fun _impl(): NativeLabelCaptureAdvancedOverlay = _NativeLabelCaptureAdvancedOverlay

    /**
     * Nothing is stored here, because reads and writes go straight to the native overlay.
     */
    override var shouldShowScanAreaGuides: Boolean
        get() = _NativeLabelCaptureAdvancedOverlay.shouldShowScanAreaGuides
        set(value) {
            _NativeLabelCaptureAdvancedOverlay.shouldShowScanAreaGuides = value
        }
}
