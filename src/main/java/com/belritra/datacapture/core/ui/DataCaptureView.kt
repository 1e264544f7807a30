/*
 * A FrameLayout paired with a native view. Overlays are registered with the native side, and
 * overlay views also become full-size children. A completed tap is forwarded to the native view.
 * The context is fixed at creation, because the only way to build the view is newInstance.
 */
package com.belritra.datacapture.core.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.belritra.datacapture.core.capture.DataCaptureContext
import com.belritra.datacapture.core.common.geometry.Point
import com.belritra.datacapture.core.internal.module.ui.NativeDataCaptureView
import com.belritra.datacapture.core.ui.overlay.DataCaptureOverlay
import com.belritra.datacapture.tools.internal.sdk.globalProxyCache

/**
 * The Android view that shows a [DataCaptureContext]'s preview and the overlays added to it.
 * Overlays that are views themselves are laid over it as children. A tap is handed to the overlays
 * at its position (view coordinates are frame coordinates).
 */
@SuppressLint("ViewConstructor")
class DataCaptureView private constructor(
    context: Context,
    val dataCaptureContext: DataCaptureContext?
) : FrameLayout(context) {

    private val impl: NativeDataCaptureView = NativeDataCaptureView.create()

    init {
        // Done once, during construction, so the getOrPut entry exists before any overlay is
        // added.
        globalProxyCache.getOrPut(NativeDataCaptureView::class, null, impl) { this }
    }

    fun _impl(): NativeDataCaptureView = impl

    fun addOverlay(overlay: DataCaptureOverlay) {
        impl.addOverlay(overlay._dataCaptureOverlayImpl())
        // The parent check lets an overlay view that is already a child be added again without
        // addView throwing. An overlay still attached to another parent would make addView throw.
        if (overlay is View && overlay.parent !== this) {
            addView(overlay, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
    }

    fun removeOverlay(overlay: DataCaptureOverlay) {
        impl.removeOverlay(overlay._dataCaptureOverlayImpl())
        if (overlay is View) {
            // removeView ignores views that are not children, so for such an overlay only the
            // native side changes.
            removeView(overlay)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return when (event.actionMasked) {
            // Claiming the down event is what makes the later up event reach this view.
            MotionEvent.ACTION_DOWN -> true
            MotionEvent.ACTION_UP -> {
                // The tap is taken at release, so a press that moves still counts as a tap, at the
                // point of release.
                impl.onTap(Point(event.x, event.y))
                true
            }
            else -> super.onTouchEvent(event)
        }
    }

    companion object {
        /**
         * Creates a view showing [dataCaptureContext] (none when null).
         */
        @JvmStatic
        fun newInstance(context: Context, dataCaptureContext: DataCaptureContext?): DataCaptureView =
            DataCaptureView(context, dataCaptureContext)
    }
}
