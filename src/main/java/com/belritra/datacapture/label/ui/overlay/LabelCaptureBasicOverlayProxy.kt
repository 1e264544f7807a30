/*
 * Lists the basic overlay's public members and the native members behind them. Where the names
 * differ, nativeName gives the native one: labelBrush reads and writes the native default label
 * brush, and the field brush pair maps to the default brushes per state. The remaining members
 * forward to native members of the same name.
 */
package com.belritra.datacapture.label.ui.overlay

import com.belritra.datacapture.core.internal.sdk.ui.overlay.NativeDataCaptureOverlay
import com.belritra.datacapture.core.ui.style.Brush
import com.belritra.datacapture.label.data.CapturedLabel
import com.belritra.datacapture.label.data.LabelField
import com.belritra.datacapture.label.data.LabelFieldState
import com.belritra.datacapture.label.internal.module.ui.overlay.NativeLabelCaptureBasicOverlay
import com.belritra.datacapture.tools.internal.sdk.NativeImpl
import com.belritra.datacapture.tools.internal.sdk.ProxyAdapter
import com.belritra.datacapture.tools.internal.sdk.ProxyFunction

/**
 * The basic overlay's members that forward to [NativeLabelCaptureBasicOverlay].
 */
@ProxyAdapter(NativeLabelCaptureBasicOverlay::class)
interface LabelCaptureBasicOverlayProxy {
    @NativeImpl
    fun _dataCaptureOverlayImpl(): NativeDataCaptureOverlay

    @NativeImpl
    fun _impl(): NativeLabelCaptureBasicOverlay

    @get:ProxyFunction(nativeName = "getDefaultLabelBrush", property = "labelBrush")
    @set:ProxyFunction(nativeName = "setDefaultLabelBrush", property = "labelBrush")
    var labelBrush: Brush?

    @ProxyFunction(nativeName = "getDefaultFieldBrush")
    fun getFieldBrush(state: LabelFieldState): Brush?

    @ProxyFunction(nativeName = "setDefaultFieldBrush")
    fun setFieldBrush(state: LabelFieldState, brush: Brush?)

    @get:ProxyFunction(property = "shouldShowScanAreaGuides")
    @set:ProxyFunction(property = "shouldShowScanAreaGuides")
    var shouldShowScanAreaGuides: Boolean

    /**
     * A null brush drops the one set for that field. The entry also goes once the label leaves a
     * session.
     */
    @ProxyFunction
    fun setBrushForField(brush: Brush?, field: LabelField, label: CapturedLabel)

    /**
     * The same rules apply to a whole label's brush.
     */
    @ProxyFunction
    fun setBrushForLabel(brush: Brush?, label: CapturedLabel)
}
