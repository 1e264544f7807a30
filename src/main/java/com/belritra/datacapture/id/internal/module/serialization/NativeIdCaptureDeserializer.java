package com.belritra.datacapture.id.internal.module.serialization;

import com.belritra.datacapture.core.internal.sdk.json.NativeJsonValue;
import com.belritra.datacapture.id.internal.module.NativeIdCaptureBackend;
import com.belritra.datacapture.id.internal.module.capture.NativeIdCapture;
import com.belritra.datacapture.id.internal.module.settings.NativeIdCaptureSettings;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads an ID capture mode's JSON: {"enabled": bool, "settings": {"captureTimeoutMillis": ms},
 * "feedback": {...}} ("feedback" is read by the SDK layer when the mode is finished). Keys it
 * does not use become warnings.
 */
public final class NativeIdCaptureDeserializer {
    private static final List<String> MODE_KEYS = Arrays.asList("type", "enabled", "settings", "feedback");

    private final List<String> warnings = new ArrayList<>();
    private NativeIdCaptureDeserializerListener listener;

    private NativeIdCaptureDeserializer() {}

    public static NativeIdCaptureDeserializer create() {
        return new NativeIdCaptureDeserializer();
    }

    public void setListener(NativeIdCaptureDeserializerListener listener) {
        this.listener = listener;
    }

    /** The warnings of the last update. */
    public List<String> getWarnings() {
        return new ArrayList<>(warnings);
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
            throw new IllegalArgumentException("ID capture mode JSON must be an object: " + e.getMessage(), e);
        }
        warnings.clear();
        NativeJsonValue modeJson = NativeJsonValue.fromString(jsonText);
        if (listener != null) listener.onModeDeserializationStarted(this, mode, modeJson);

        JSONObject settingsObject = json.optJSONObject("settings");
        if (settingsObject == null) settingsObject = new JSONObject();
        NativeJsonValue settingsJson = NativeJsonValue.fromString(settingsObject.toString());
        if (listener != null) listener.onSettingsDeserializationStarted(this, settings, settingsJson);
        for (Iterator<String> keys = settingsObject.keys(); keys.hasNext(); ) {
            String key = keys.next();
            if (key.equals("captureTimeoutMillis")) {
                settings.setCaptureTimeoutMillis(settingsObject.optLong(key, settings.getCaptureTimeoutMillis()));
            } else {
                warnings.add("Unused key \"" + key + "\" in the ID capture settings");
            }
        }
        if (listener != null) listener.onSettingsDeserializationFinished(this, settings, settingsJson);

        mode.applySettings(settings, backend);
        mode.setEnabled(json.optBoolean("enabled", mode.isEnabled()));
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            if (!MODE_KEYS.contains(key)) warnings.add("Unused key \"" + key + "\" in the ID capture mode");
        }
        if (listener != null) listener.onModeDeserializationFinished(this, mode, modeJson);
    }
}
