/*
 * Holds the outcome of the latest frame. NativeIdCapture clears it when each frame starts and then
 * sets at most one value: a captured, rejected or localized-only ID, or an error. The setters and
 * clear are package-private, so only the capture package writes it, while anyone can read it.
 */
package com.belritra.datacapture.id.internal.module.capture;

import com.belritra.datacapture.id.internal.module.data.NativeCapturedId;
import com.belritra.datacapture.id.internal.module.data.NativeLocalizedOnlyId;
import com.belritra.datacapture.id.internal.module.data.NativeRejectedId;

/**
 * What the current frame gave: each value is null unless this frame produced it.
 */
public final class NativeIdCaptureSession {
    private NativeCapturedId newlyCapturedId;
    private NativeRejectedId newlyRejectedId;
    private NativeLocalizedOnlyId localizedOnlyId;
    private NativeIdCaptureError error;

    /**
     * Created only within this package; each NativeIdCapture owns one.
     */
    NativeIdCaptureSession() {}

    /**
     * Also called by NativeIdCapture.reset.
     */
    void clear() {
        newlyCapturedId = null;
        newlyRejectedId = null;
        localizedOnlyId = null;
        error = null;
    }

    public NativeCapturedId getNewlyCapturedId() { return newlyCapturedId; }
    void setNewlyCapturedId(NativeCapturedId id) { newlyCapturedId = id; }

    public NativeRejectedId getNewlyRejectedId() { return newlyRejectedId; }
    void setNewlyRejectedId(NativeRejectedId id) { newlyRejectedId = id; }

    public NativeLocalizedOnlyId getLocalizedOnlyId() { return localizedOnlyId; }
    void setLocalizedOnlyId(NativeLocalizedOnlyId id) { localizedOnlyId = id; }

    public NativeIdCaptureError getError() { return error; }
    void setError(NativeIdCaptureError error) { this.error = error; }
}
