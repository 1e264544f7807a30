/*
 * Implemented by the layer that owns the public objects. Create calls receive settings JSON as
 * text with locationSelection removed, while update calls receive the whole JSON value, that key
 * included, and run between the listener's started and finished callbacks.
 */
package com.belritra.datacapture.label.internal.module.serialization;

import com.belritra.datacapture.core.internal.module.source.NativeCameraSettings;
import com.belritra.datacapture.core.internal.module.ui.NativeDataCaptureView;
import com.belritra.datacapture.core.internal.sdk.capture.NativeDataCaptureContext;
import com.belritra.datacapture.core.internal.sdk.json.NativeJsonValue;
import com.belritra.datacapture.label.internal.module.capture.NativeLabelCapture;
import com.belritra.datacapture.label.internal.module.capture.NativeLabelCaptureSettings;
import com.belritra.datacapture.label.internal.module.ui.overlay.NativeLabelCaptureAdvancedOverlay;
import com.belritra.datacapture.label.internal.module.ui.overlay.NativeLabelCaptureBasicOverlay;

/**
 * What the native label deserializer asks the SDK layer to do: create the public objects and
 * update them from the JSON it parsed.
 */
public abstract class NativeLabelCaptureDeserializerHelper {
    /**
     * defaultSettings is the mode JSON's settings object as text; right after the mode-started
     * callback the deserializer calls applySettings with settings parsed from that same object.
     */
    public abstract NativeLabelCapture createMode(NativeDataCaptureContext context, String defaultSettings);

    public abstract NativeCameraSettings createRecommendedCameraSettings();

    public abstract void updateModeFromJson(NativeLabelCapture mode, NativeJsonValue json);

    public abstract NativeLabelCaptureSettings createSettings(String defaultSettings);

    /**
     * Called once per creation and once per update that carries settings, each time with newly
     * built settings.
     */
    public abstract void applySettings(NativeLabelCapture mode, NativeLabelCaptureSettings settings);

    /**
     * Runs after any locationSelection is read and before unknown keys are warned about.
     */
    public abstract void updateSettingsFromJson(NativeLabelCaptureSettings settings, NativeJsonValue json);

    public abstract NativeLabelCaptureAdvancedOverlay createAdvancedOverlay(NativeLabelCapture mode);

    public abstract void changeAdvancedOverlayAddedToView(
            NativeLabelCaptureAdvancedOverlay overlay, NativeDataCaptureView view, boolean added);

    public abstract void updateAdvancedOverlayFromJson(
            NativeLabelCaptureAdvancedOverlay overlay, NativeJsonValue json);

    public abstract NativeLabelCaptureBasicOverlay createBasicOverlay(NativeLabelCapture mode);

    public abstract void changeBasicOverlayAddedToView(
            NativeLabelCaptureBasicOverlay overlay, NativeDataCaptureView view, boolean added);

    /**
     * Runs after the viewfinder and scan-area-guides keys are applied, so whatever it sets lands
     * last.
     */
    public abstract void updateBasicOverlayFromJson(
            NativeLabelCaptureBasicOverlay overlay, NativeJsonValue json);
}
