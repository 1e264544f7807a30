/*
 * Callbacks a NativeLabelCapture makes: onObservationStarted when a listener is added through
 * addListenerAsync, and onSessionUpdated after each frame's session update, outside the mode's
 * lock.
 */
package com.belritra.datacapture.label.internal.module.capture;

import com.belritra.datacapture.core.internal.sdk.data.NativeFrameData;

/**
 * Listener of a native label capture mode. onSessionUpdated is called for every frame the mode
 * processes, on the thread that processed it.
 */
public abstract class NativeLabelCaptureListener {
    public abstract void onObservationStarted(NativeLabelCapture mode);

    public abstract void onObservationStopped(NativeLabelCapture mode);

    public abstract void onSessionUpdated(
            NativeLabelCapture mode, NativeLabelCaptureSession session, NativeFrameData data);
}
