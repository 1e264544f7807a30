/*
 * Implements the basic overlay proxy over a single native overlay. A public Brush is turned into
 * its native brush with _impl on the way in and wrapped again with Brush.of on the way out. This
 * class therefore stores no brush of its own, and a change made on the native side shows in the
 * next read. Labels and fields are likewise passed down as their native objects.
 */
package com.belritra.datacapture.label.ui.overlay

import com.belritra.datacapture.core.internal.sdk.extensions.of
import com.belritra.datacapture.core.internal.sdk.ui.overlay.NativeDataCaptureOverlay
import com.belritra.datacapture.core.ui.style.Brush
import com.belritra.datacapture.label.data.CapturedLabel
import com.belritra.datacapture.label.data.LabelField
import com.belritra.datacapture.label.data.LabelFieldState
import com.belritra.datacapture.label.internal.module.ui.overlay.NativeLabelCaptureBasicOverlay
import com.belritra.datacapture.tools.internal.sdk.ProxyCache
import com.belritra.datacapture.tools.internal.sdk.globalProxyCache

/**
 * Forwards the proxy interface to one native overlay; brushes are converted both ways and kept
 * only on the native side.
 */
class LabelCaptureBasicOverlayProxyAdapter internal constructor(
    private val _NativeLabelCaptureBasicOverlay: NativeLabelCaptureBasicOverlay,
    internal val proxyCache: ProxyCache = globalProxyCache
) : LabelCaptureBasicOverlayProxy {

    /**
     * Taken once at construction; asDataCaptureOverlay returns the native overlay itself.
     */
    private val dataCaptureOverlay: NativeDataCaptureOverlay =
        _NativeLabelCaptureBasicOverlay.asDataCaptureOverlay()

    override fun _dataCaptureOverlayImpl(): NativeDataCaptureOverlay = dataCaptureOverlay

    override fun _impl(): NativeLabelCaptureBasicOverlay = _NativeLabelCaptureBasicOverlay

    override var labelBrush: Brush?
        get() = _NativeLabelCaptureBasicOverlay.defaultLabelBrush?.let { Brush.of(it) }
        set(value) {
            // Null clears the native default. After that, labels with no listener brush and no
            // per-label brush are not drawn.
            _NativeLabelCaptureBasicOverlay.defaultLabelBrush = value?._impl()
        }

    override fun getFieldBrush(state: LabelFieldState): Brush? =
        _NativeLabelCaptureBasicOverlay.getDefaultFieldBrush(state)?.let { Brush.of(it) }

    override fun setFieldBrush(state: LabelFieldState, brush: Brush?) {
        // A null brush is stored as the value for that state, so fields in that state get no
        // default brush.
        _NativeLabelCaptureBasicOverlay.setDefaultFieldBrush(state, brush?._impl())
    }

    override var shouldShowScanAreaGuides: Boolean
        get() = _NativeLabelCaptureBasicOverlay.shouldShowScanAreaGuides
        set(value) {
            _NativeLabelCaptureBasicOverlay.shouldShowScanAreaGuides = value
        }

    override fun setBrushForField(brush: Brush?, field: LabelField, label: CapturedLabel) {
        // The native side keys this brush by tracking id and field name, so it applies for as long
        // as that label is tracked.
        _NativeLabelCaptureBasicOverlay.setBrushForField(brush?._impl(), field._impl(), label._impl())
    }

    override fun setBrushForLabel(brush: Brush?, label: CapturedLabel) {
        _NativeLabelCaptureBasicOverlay.setBrushForLabel(brush?._impl(), label._impl())
    }
}
