/*
 * Applies an ID capture mode's JSON text in a fixed order. It parses the text, builds the
 * settings, copies the timeout into them, applies the settings to the mode with the backend, and
 * then sets the enabled flag. A listener, if one is set, is told when each stage starts and
 * finishes, synchronously and in that order.
 */
package com.belritra.datacapture.id.internal.module.serialization;

import com.belritra.datacapture.core.internal.sdk.json.NativeJsonValue;
import com.belritra.datacapture.id.internal.module.NativeIdCaptureBackend;
import com.belritra.datacapture.id.internal.module.capture.NativeIdCapture;
import com.belritra.datacapture.id.internal.module.settings.NativeIdCaptureSettings;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads an ID capture mode's JSON: {"enabled": bool, "settings": {"captureTimeoutMillis": ms},
 * "feedback": {...}} ("feedback" is read by the SDK layer when the mode is finished).
 */
public final class NativeIdCaptureDeserializer {
    /**
     * The listener is optional. Every callback is guarded by a null check, so an update runs the
     * same way with or without one.
     */
    private NativeIdCaptureDeserializerListener listener;

    private NativeIdCaptureDeserializer() {}

    public static NativeIdCaptureDeserializer create() {
        return new NativeIdCaptureDeserializer();
    }

    public void setListener(NativeIdCaptureDeserializerListener listener) {
        this.listener = listener;
    }

    /**
     * Reads the JSON into the mode and its settings, then applies the settings with the backend.
     *
     * @throws IllegalArgumentException when the JSON is not an object
     */
    public void updateModeFromJson(NativeIdCapture mode, NativeIdCaptureSettings settings,
            NativeIdCaptureBackend backend, String jsonText) {
        JSONObject json;
        try {
            json = new JSONObject(jsonText);
        } catch (JSONException e) {
            // Parsing fails before any callback or change, so a bad text such as "[]" leaves the
            // mode and the settings untouched.
            throw new IllegalArgumentException("ID capture mode JSON must be an object: " + e.getMessage(), e);
        }
        NativeJsonValue modeJson = NativeJsonValue.fromString(jsonText);
        if (listener != null) listener.onModeDeserializationStarted(this, mode, modeJson);

        JSONObject settingsObject = json.optJSONObject("settings");
        // A missing or non-object settings entry becomes {}, so the timeout keeps its current
        // value and the settings callbacks still fire.
        if (settingsObject == null) settingsObject = new JSONObject();
        NativeJsonValue settingsJson = NativeJsonValue.fromString(settingsObject.toString());
        if (listener != null) listener.onSettingsDeserializationStarted(this, settings, settingsJson);
        settings.setCaptureTimeoutMillis(
                settingsObject.optLong("captureTimeoutMillis", settings.getCaptureTimeoutMillis()));
        if (listener != null) listener.onSettingsDeserializationFinished(this, settings, settingsJson);

        mode.applySettings(settings, backend);
        // Like the timeout, enabled keeps its current state when its key is absent.
        mode.setEnabled(json.optBoolean("enabled", mode.isEnabled()));
        if (listener != null) listener.onModeDeserializationFinished(this, mode, modeJson);
    }
}
