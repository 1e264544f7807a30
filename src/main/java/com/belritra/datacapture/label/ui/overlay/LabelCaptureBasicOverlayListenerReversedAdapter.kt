/*
 * Adapts a public basic overlay listener to the native listener type, so the native drawing and
 * tap code can reach app code. Each call first resolves the public overlay through the proxy
 * cache, pairing the native overlay with the weakly held owner. It then converts native labels and
 * fields to public ones through LabelNativeTypeFactory. For brushes, the public result is turned
 * back into a native brush through _impl.
 */
package com.belritra.datacapture.label.ui.overlay

import com.belritra.datacapture.core.internal.sdk.ui.style.NativeBrush
import com.belritra.datacapture.label.internal.module.data.NativeCapturedLabel
import com.belritra.datacapture.label.internal.module.data.NativeLabelField
import com.belritra.datacapture.label.internal.module.ui.overlay.NativeLabelCaptureBasicOverlay
import com.belritra.datacapture.label.internal.module.ui.overlay.NativeLabelCaptureBasicOverlayListener
import com.belritra.datacapture.label.internal.sdk.LabelNativeTypeFactory
import com.belritra.datacapture.tools.internal.sdk.ProxyCache
import com.belritra.datacapture.tools.internal.sdk.globalProxyCache
import java.lang.ref.WeakReference

/**
 * Lets the native overlay call a [LabelCaptureBasicOverlayListener]. The overlay is held weakly;
 * once it is collected, brushes are null and taps are dropped.
 */
class LabelCaptureBasicOverlayListenerReversedAdapter internal constructor(
    _LabelCaptureBasicOverlayListener: LabelCaptureBasicOverlayListener,
    _LabelCaptureBasicOverlay: LabelCaptureBasicOverlay,
    internal val proxyCache: ProxyCache = globalProxyCache,
) : NativeLabelCaptureBasicOverlayListener() {

    private val listener = _LabelCaptureBasicOverlayListener
    /**
     * Weak, so the native overlay holding this listener does not keep the public overlay alive.
     */
    private val owner = WeakReference(_LabelCaptureBasicOverlay)

    private fun overlayFor(overlay: NativeLabelCaptureBasicOverlay): LabelCaptureBasicOverlay? {
        val owner = owner.get() ?: return null
        // The factory ignores its key and returns the owner. getOrPut keeps this pairing only
        // weakly, so the same owner comes back for as long as the app holds it.
        return proxyCache.getOrPut(NativeLabelCaptureBasicOverlay::class, null, overlay) { owner }
    }

    override fun brushForField(
        overlay: NativeLabelCaptureBasicOverlay,
        field: NativeLabelField,
        label: NativeCapturedLabel
    ): NativeBrush? {
        // A null returned here makes drawOn fall back to the per-field brush and then to the
        // default brush for the field's state.
        val belritraOverlay = overlayFor(overlay) ?: return null
        return listener.brushForField(
            belritraOverlay,
            LabelNativeTypeFactory.convert(field),
            LabelNativeTypeFactory.convert(label)
        )?._impl()
    }

    override fun brushForLabel(
        overlay: NativeLabelCaptureBasicOverlay,
        label: NativeCapturedLabel
    ): NativeBrush? {
        val belritraOverlay = overlayFor(overlay) ?: return null
        return listener.brushForLabel(belritraOverlay, LabelNativeTypeFactory.convert(label))?._impl()
    }

    override fun onLabelTapped(overlay: NativeLabelCaptureBasicOverlay, label: NativeCapturedLabel) {
        val belritraOverlay = overlayFor(overlay) ?: return
        listener.onLabelTapped(belritraOverlay, LabelNativeTypeFactory.convert(label))
    }
}
