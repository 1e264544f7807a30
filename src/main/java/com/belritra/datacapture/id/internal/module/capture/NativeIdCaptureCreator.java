/*
 * Builds a native ID mode and gives it its settings and backend before adding it to the context,
 * so the mode already has its timeout and backend when the context first holds it; with a null
 * context, the mode is returned unattached.
 */
package com.belritra.datacapture.id.internal.module.capture;

import com.belritra.datacapture.core.internal.sdk.capture.NativeDataCaptureContext;
import com.belritra.datacapture.id.internal.module.NativeIdCaptureBackend;
import com.belritra.datacapture.id.internal.module.settings.NativeIdCaptureSettings;

/**
 * Creates native ID modes, added to the given context when there is one.
 */
public final class NativeIdCaptureCreator {
    private NativeIdCaptureCreator() {}

    public static NativeIdCapture create(
            NativeDataCaptureContext context,
            NativeIdCaptureBackend backend,
            NativeIdCaptureSettings settings) {
        NativeIdCapture mode = new NativeIdCapture();
        mode.applySettings(settings, backend);
        if (context != null) context.addMode(mode);
        return mode;
    }
}
