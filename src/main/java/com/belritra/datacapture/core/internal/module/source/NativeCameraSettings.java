/*
 * Mutable holder of the camera start settings, with defaults of automatic resolution, manual focus
 * gestures and no preference for smooth autofocus; each getter returns what its setter last
 * stored.
 */
package com.belritra.datacapture.core.internal.module.source;

import com.belritra.datacapture.core.source.FocusGestureStrategy;
import com.belritra.datacapture.core.source.VideoResolution;

/**
 * The camera settings the native camera is started with.
 */
public final class NativeCameraSettings {
    private VideoResolution preferredResolution = VideoResolution.AUTO;
    private FocusGestureStrategy focusGestureStrategy = FocusGestureStrategy.MANUAL;
    private boolean shouldPreferSmoothAutoFocus = false;

    /**
     * Instances come only from create.
     */
    private NativeCameraSettings() {}

    public static NativeCameraSettings create() {
        return new NativeCameraSettings();
    }

    public VideoResolution getPreferredResolution() { return preferredResolution; }

    public void setPreferredResolution(VideoResolution value) { preferredResolution = value; }

    public FocusGestureStrategy getFocusGestureStrategy() { return focusGestureStrategy; }

    public void setFocusGestureStrategy(FocusGestureStrategy value) { focusGestureStrategy = value; }

    public boolean getShouldPreferSmoothAutoFocus() { return shouldPreferSmoothAutoFocus; }

    public void setShouldPreferSmoothAutoFocus(boolean value) { shouldPreferSmoothAutoFocus = value; }
}
