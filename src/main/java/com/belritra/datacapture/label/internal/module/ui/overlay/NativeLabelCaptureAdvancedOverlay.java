/*
 * Holds the native state of the advanced label overlay: a scan-area-guides flag and a fixed answer
 * to the AR feature availability query. The constructor is private, so instances come only from
 * create. asDataCaptureOverlay hands back this same object as its base overlay type, for code that
 * takes any overlay.
 */
package com.belritra.datacapture.label.internal.module.ui.overlay;

import com.belritra.datacapture.core.internal.sdk.capture.NativeFeatureAvailability;
import com.belritra.datacapture.core.internal.sdk.ui.overlay.NativeDataCaptureOverlay;
import com.belritra.datacapture.label.internal.module.capture.NativeLabelCapture;

/**
 * The native advanced overlay: the app's views are placed by the Kotlin overlay view, so this side
 * holds what the overlay shows besides them.
 */
public final class NativeLabelCaptureAdvancedOverlay extends NativeDataCaptureOverlay {
    /**
     * Volatile, so a value set on one thread is seen by the next read on any other thread without
     * locking.
     */
    private volatile boolean shouldShowScanAreaGuides;

    private NativeLabelCaptureAdvancedOverlay() {}

    public static NativeLabelCaptureAdvancedOverlay create(NativeLabelCapture mode) {
        return new NativeLabelCaptureAdvancedOverlay();
    }

    public NativeDataCaptureOverlay asDataCaptureOverlay() {
        return this;
    }

    public boolean getShouldShowScanAreaGuides() {
        return shouldShowScanAreaGuides;
    }

    public void setShouldShowScanAreaGuides(boolean shouldShowScanAreaGuides) {
        this.shouldShowScanAreaGuides = shouldShowScanAreaGuides;
    }

    /**
     * The views follow their labels in the overlay view itself, which needs nothing from the device,
     * so the feature is available wherever the context runs.
     */
    public NativeFeatureAvailability requireArFeatureAvailabilityFromContext() {
        return NativeFeatureAvailability.SUPPORTED;
    }
}
