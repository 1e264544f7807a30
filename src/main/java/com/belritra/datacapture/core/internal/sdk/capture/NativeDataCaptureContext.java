/*
 * Keeps modes in the order they were added, without duplicates, and runs the enabled ones on each
 * frame handed to processFrame.
 */
package com.belritra.datacapture.core.internal.sdk.capture;

import com.belritra.datacapture.core.internal.sdk.data.NativeFrameData;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The native context: it holds the modes and runs each enabled one on every frame it receives.
 * Frames come from the camera, whose part a test or the example plays through processFrame.
 */
public final class NativeDataCaptureContext {
    /**
     * Copy-on-write, so a mode added or removed during processFrame does not change the pass under
     * way.
     */
    private final List<NativeDataCaptureMode> modes = new CopyOnWriteArrayList<>();

    private NativeDataCaptureContext() {}

    public static NativeDataCaptureContext create() {
        return new NativeDataCaptureContext();
    }

    public void addMode(NativeDataCaptureMode mode) {
        if (!modes.contains(mode)) {
            modes.add(mode);
        }
    }

    public void removeMode(NativeDataCaptureMode mode) {
        modes.remove(mode);
    }

    public List<NativeDataCaptureMode> getModes() {
        // Returns a copy, so callers cannot change the modes through it.
        return new ArrayList<>(modes);
    }

    /**
     * Hands the frame to every enabled mode, in the order the modes were added.
     */
    public void processFrame(NativeFrameData frame) {
        for (NativeDataCaptureMode mode : modes) {
            // The enabled flag is checked per frame, so a mode that is switched off is skipped
            // from the next frame on.
            if (mode.isEnabled()) {
                mode.processFrame(frame);
            }
        }
    }
}
