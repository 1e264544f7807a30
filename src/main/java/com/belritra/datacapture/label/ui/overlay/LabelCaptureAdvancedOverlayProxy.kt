/*
 * Lists the advanced overlay's public members and the native members behind them. The
 * shouldShowScanAreaGuides property pairs with the native getShouldShowScanAreaGuides and
 * setShouldShowScanAreaGuides. The two @NativeImpl accessors hand out the native object, one typed
 * as a plain overlay and one as its own type.
 */
package com.belritra.datacapture.label.ui.overlay

import com.belritra.datacapture.core.internal.sdk.ui.overlay.NativeDataCaptureOverlay
import com.belritra.datacapture.label.internal.module.ui.overlay.NativeLabelCaptureAdvancedOverlay
import com.belritra.datacapture.tools.internal.sdk.NativeImpl
import com.belritra.datacapture.tools.internal.sdk.ProxyAdapter
import com.belritra.datacapture.tools.internal.sdk.ProxyFunction

/**
 * The advanced overlay's members that forward to [NativeLabelCaptureAdvancedOverlay].
 */
@ProxyAdapter(NativeLabelCaptureAdvancedOverlay::class)
interface LabelCaptureAdvancedOverlayProxy {
    @NativeImpl
    fun _dataCaptureOverlayImpl(): NativeDataCaptureOverlay

    @NativeImpl
    fun _impl(): NativeLabelCaptureAdvancedOverlay

    @get:ProxyFunction(property = "shouldShowScanAreaGuides")
    @set:ProxyFunction(property = "shouldShowScanAreaGuides")
    var shouldShowScanAreaGuides: Boolean
}
