/*
 * Keeps an ordered set of overlays, each told which view holds it, plus one renderer that they
 * share; taps go to the overlays from the last added to the first.
 */
package com.belritra.datacapture.core.internal.module.ui;

import com.belritra.datacapture.core.common.geometry.Point;
import com.belritra.datacapture.core.internal.sdk.ui.overlay.NativeDataCaptureOverlay;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The native view: holds the overlays drawn over the preview of its context's frames. View
 * coordinates are frame coordinates (the preview is not scaled).
 */
public final class NativeDataCaptureView {
    private final List<NativeDataCaptureOverlay> overlays = new CopyOnWriteArrayList<>();
    private final NativeOverlayRenderer renderer = new NativeOverlayRenderer();

    private NativeDataCaptureView() {}

    public static NativeDataCaptureView create() {
        return new NativeDataCaptureView();
    }

    public NativeOverlayRenderer getRenderer() {
        return renderer;
    }

    public void addOverlay(NativeDataCaptureOverlay overlay) {
        // A second add of the same overlay does nothing, so setView runs once per add.
        if (!overlays.contains(overlay)) {
            overlays.add(overlay);
            overlay.setView(this);
        }
    }

    public void removeOverlay(NativeDataCaptureOverlay overlay) {
        // Only an overlay that was present is detached; its drawings are then cleared from the
        // renderer so nothing of it stays on screen.
        if (overlays.remove(overlay)) {
            overlay.setView(null);
            renderer.clear(overlay);
        }
    }

    public List<NativeDataCaptureOverlay> getOverlays() {
        return new ArrayList<>(overlays);
    }

    /**
     * Hands a tap to the overlays, topmost (last added) first, until one handles it.
     */
    public void onTap(Point point) {
        // Works on a copy, so an overlay removed by its own tap handler does not disturb the loop.
        List<NativeDataCaptureOverlay> current = getOverlays();
        for (int i = current.size() - 1; i >= 0; i--) {
            if (current.get(i).onTap(point)) {
                return;
            }
        }
    }
}
