/*
 * Base for native overlays, holding a back-reference to the view that shows them. The reference is
 * volatile, so a setView call from the view is seen by any thread that calls getView; it is null
 * until the overlay is first added.
 */
package com.belritra.datacapture.core.internal.sdk.ui.overlay;

import com.belritra.datacapture.core.common.geometry.Point;
import com.belritra.datacapture.core.internal.module.ui.NativeDataCaptureView;

/**
 * The native overlay: the view it is added to draws it and hands it taps.
 */
public abstract class NativeDataCaptureOverlay {
    private volatile NativeDataCaptureView view;

    public NativeDataCaptureView getView() {
        return view;
    }

    /**
     * Called by the view when the overlay is added (the view) or removed (null).
     */
    public void setView(NativeDataCaptureView view) {
        this.view = view;
    }

    /**
     * A tap at point, in frame coordinates. Returns true when the overlay handled it.
     */
    public boolean onTap(Point point) {
        // By default every tap is declined.
        return false;
    }
}
