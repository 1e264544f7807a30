/*
 * Every frame callback runs inside the synchronized processFrame, with the mode's lock held. It
 * receives the shared session, which the next frame clears, and a timed-out frame leaves that
 * session with nothing set.
 */
package com.belritra.datacapture.id.internal.module.capture;

import com.belritra.datacapture.core.internal.sdk.data.NativeFrameData;

/**
 * Receives the ID step's events, synchronously from the frame that caused them.
 */
public abstract class NativeIdCaptureListener {
    /**
     * Called by addListenerAsync once for each newly added listener.
     */
    public abstract void onObservationStarted(NativeIdCapture mode);

    public abstract void onObservationStopped(NativeIdCapture mode);

    public abstract void onIdLocalized(
            NativeIdCapture idCapture, NativeIdCaptureSession session, NativeFrameData frameData);

    public abstract void onIdCaptured(
            NativeIdCapture idCapture, NativeIdCaptureSession session, NativeFrameData frameData);

    public abstract void onIdRejected(
            NativeIdCapture idCapture, NativeIdCaptureSession session, NativeFrameData frameData);

    public abstract void onIdCaptureTimedOut(
            NativeIdCapture idCapture, NativeIdCaptureSession session, NativeFrameData frameData);

    /**
     * The session's error holds the cause, and its other values are null.
     */
    public abstract void onErrorEncountered(
            NativeIdCapture idCapture, NativeIdCaptureSession session, NativeFrameData frameData);

    public abstract void onCaptureIssueEncountered(
            NativeIdCapture idCapture, NativeIdCaptureSession session, NativeFrameData frameData);
}
