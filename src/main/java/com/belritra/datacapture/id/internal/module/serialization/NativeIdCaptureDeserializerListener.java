/*
 * Receives start and finish events from an ID capture deserializer, each carrying the object being
 * updated and the JSON for that part. In updateModeFromJson, the pair of settings events arrives
 * nested inside the pair of mode events.
 */
package com.belritra.datacapture.id.internal.module.serialization;

import com.belritra.datacapture.core.internal.sdk.json.NativeJsonValue;
import com.belritra.datacapture.id.internal.module.capture.NativeIdCapture;
import com.belritra.datacapture.id.internal.module.settings.NativeIdCaptureSettings;
import com.belritra.datacapture.id.internal.module.ui.NativeIdCaptureOverlay;

/**
 * Told when the deserializer starts and finishes reading each part, with the part's JSON.
 */
public abstract class NativeIdCaptureDeserializerListener {
    /**
     * Mode-started fires before the settings are read. Mode-finished fires after the settings are
     * applied and the enabled flag is set.
     */
    public abstract void onModeDeserializationStarted(
            NativeIdCaptureDeserializer deserializer, NativeIdCapture mode, NativeJsonValue json);

    public abstract void onModeDeserializationFinished(
            NativeIdCaptureDeserializer deserializer, NativeIdCapture mode, NativeJsonValue json);

    /**
     * The JSON here holds only the settings object, or {} when the mode JSON has none.
     */
    public abstract void onSettingsDeserializationStarted(
            NativeIdCaptureDeserializer deserializer, NativeIdCaptureSettings settings, NativeJsonValue json);

    public abstract void onSettingsDeserializationFinished(
            NativeIdCaptureDeserializer deserializer, NativeIdCaptureSettings settings, NativeJsonValue json);

    /**
     * Because every method is abstract, subclasses must implement these overlay events as well.
     */
    public abstract void onOverlayDeserializationStarted(
            NativeIdCaptureDeserializer deserializer, NativeIdCaptureOverlay overlay, NativeJsonValue json);

    public abstract void onOverlayDeserializationFinished(
            NativeIdCaptureDeserializer deserializer, NativeIdCaptureOverlay overlay, NativeJsonValue json);
}
