/*
 * Base for native modes. enabled starts true and is volatile, so a setEnabled call on any thread
 * is seen by the next isEnabled read.
 */
package com.belritra.datacapture.core.internal.sdk.capture;

import com.belritra.datacapture.core.internal.sdk.data.NativeFrameData;

/**
 * A native mode: the context calls processFrame for each frame while the mode is enabled.
 */
public abstract class NativeDataCaptureMode {
    private volatile boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public abstract void processFrame(NativeFrameData frame);
}
