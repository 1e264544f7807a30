/*
 * Turns JSON strings into label capture modes, settings and overlays, or updates existing ones: it
 * parses the text itself, applies the few keys it handles directly and leaves the rest to the
 * helper. Every public entry clears the warnings once parsing succeeds, so getWarnings reflects
 * only the latest call. Each object's update sits between the listener's started and finished
 * callbacks. The helper must be set before any call that creates or updates, since it is used
 * without a null check; the listener is optional.
 */
package com.belritra.datacapture.label.internal.module.serialization;

import com.belritra.datacapture.core.internal.module.serialization.NativeDataCaptureModeDeserializer;
import com.belritra.datacapture.core.internal.sdk.area.NativeLocationSelectionDeserializer;
import com.belritra.datacapture.core.internal.sdk.capture.NativeDataCaptureContext;
import com.belritra.datacapture.core.internal.sdk.json.NativeJsonValue;
import com.belritra.datacapture.core.internal.sdk.ui.viewfinder.NativeViewfinderDeserializer;
import com.belritra.datacapture.label.internal.module.capture.NativeLabelCapture;
import com.belritra.datacapture.label.internal.module.capture.NativeLabelCaptureSettings;
import com.belritra.datacapture.label.internal.module.ui.overlay.NativeLabelCaptureAdvancedOverlay;
import com.belritra.datacapture.label.internal.module.ui.overlay.NativeLabelCaptureBasicOverlay;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Reads label capture JSON: the mode {"enabled": bool, "settings": {...}}, the settings (the label
 * settings format plus "locationSelection") and the overlays ({"viewfinder": {...},
 * "shouldShowScanAreaGuides": bool}). The helper creates and updates the public objects, the
 * listener hears each start and finish, and keys nothing reads become warnings.
 */
public final class NativeLabelCaptureDeserializer extends NativeDataCaptureModeDeserializer {
    private static final String SETTINGS = "settings";
    private static final String ENABLED = "enabled";
    private static final String LOCATION_SELECTION = "locationSelection";
    private static final String VIEWFINDER = "viewfinder";
    private static final String GUIDES = "shouldShowScanAreaGuides";
    /**
     * Top-level keys each reader accepts without a warning; "type" is listed though nothing here
     * reads it, and the advanced overlay list has no viewfinder, so a viewfinder key there only
     * warns.
     */
    private static final List<String> MODE_KEYS = Arrays.asList("type", ENABLED, SETTINGS);
    private static final List<String> BASIC_OVERLAY_KEYS = Arrays.asList("type", VIEWFINDER, GUIDES);
    private static final List<String> ADVANCED_OVERLAY_KEYS = Arrays.asList("type", GUIDES);

    private final NativeLocationSelectionDeserializer locationSelectionDeserializer;
    private final NativeViewfinderDeserializer viewfinderDeserializer;
    private NativeLabelCaptureDeserializerHelper helper;
    private NativeLabelCaptureDeserializerListener listener;
    /**
     * One list for the whole deserializer; a call rejected as bad JSON, or a new mode without
     * settings, throws before clearing it and leaves the previous call's warnings in place.
     */
    private final ArrayList<String> warnings = new ArrayList<>();

    private NativeLabelCaptureDeserializer(NativeLocationSelectionDeserializer locationSelectionDeserializer,
            NativeViewfinderDeserializer viewfinderDeserializer) {
        this.locationSelectionDeserializer = locationSelectionDeserializer;
        this.viewfinderDeserializer = viewfinderDeserializer;
    }

    public static NativeLabelCaptureDeserializer create(
            NativeLocationSelectionDeserializer locationSelectionDeserializer,
            NativeViewfinderDeserializer viewfinderDeserializer) {
        return new NativeLabelCaptureDeserializer(locationSelectionDeserializer, viewfinderDeserializer);
    }

    /**
     * Returns this same object, typed as its base class.
     */
    public NativeDataCaptureModeDeserializer asDataCaptureModeDeserializer() {
        return this;
    }

    public void setHelper(NativeLabelCaptureDeserializerHelper helper) {
        this.helper = helper;
    }

    public void setListener(NativeLabelCaptureDeserializerListener listener) {
        this.listener = listener;
    }

    /** The warnings of the last deserialization. */
    public ArrayList<String> getWarnings() {
        // A copy, so the caller's list does not change with later calls.
        return new ArrayList<>(warnings);
    }

    public NativeLabelCapture labelCaptureFromJson(NativeDataCaptureContext context, String jsonData) {
        JSONObject json = parseObject(jsonData, "label capture");
        // A new mode needs a settings object, while an update may omit it; a null or non-object
        // value fails here too.
        if (json.optJSONObject(SETTINGS) == null) {
            throw new IllegalArgumentException(
                    "The label capture JSON needs a \"settings\" object: " + jsonData);
        }
        warnings.clear();
        // The settings JSON is used twice: parsed here into a settings object, whose callback
        // round finishes before the mode's starts, then passed as text to createMode as defaults;
        // applySettings installs the parsed object.
        NativeLabelCaptureSettings settings = readSettings(json.optJSONObject(SETTINGS));
        NativeLabelCapture mode = helper.createMode(context, settingsText(json.optJSONObject(SETTINGS)));
        NativeJsonValue value = NativeJsonValue.fromString(jsonData);
        if (listener != null) listener.onModeDeserializationStarted(this, mode, value);
        helper.applySettings(mode, settings);
        updateMode(mode, json, value);
        return mode;
    }

    public NativeLabelCapture updateLabelCaptureFromJson(NativeLabelCapture mode, String jsonData) {
        JSONObject json = parseObject(jsonData, "label capture");
        warnings.clear();
        NativeJsonValue value = NativeJsonValue.fromString(jsonData);
        // Unlike creation, the mode's started callback fires first, so a settings round here nests
        // inside the mode's.
        if (listener != null) listener.onModeDeserializationStarted(this, mode, value);
        if (json.optJSONObject(SETTINGS) != null) {
            // Builds fresh settings from the given object alone and applies them, rather than
            // editing the mode's current settings.
            helper.applySettings(mode, readSettings(json.optJSONObject(SETTINGS)));
        }
        updateMode(mode, json, value);
        return mode;
    }

    public NativeLabelCaptureSettings settingsFromJson(String jsonData) {
        JSONObject json = parseObject(jsonData, "label capture settings");
        warnings.clear();
        return readSettings(json);
    }

    public NativeLabelCaptureSettings updateSettingsFromJson(
            NativeLabelCaptureSettings settings, String jsonData) {
        JSONObject json = parseObject(jsonData, "label capture settings");
        warnings.clear();
        NativeJsonValue value = NativeJsonValue.fromString(jsonData);
        if (listener != null) listener.onSettingsDeserializationStarted(this, settings, value);
        // Only keys other than locationSelection go to the settings' own update:
        // {"locationSelection": {...}} gives 1 > 1 and is skipped, {"a": 1, "locationSelection":
        // {...}} gives 2 > 1, and {} gives 0 > 0.
        if (json.length() > (json.has(LOCATION_SELECTION) ? 1 : 0)) {
            settings.updateFromJson(settingsText(json));
        }
        updateSettings(settings, json, value);
        return settings;
    }

    public NativeLabelCaptureBasicOverlay labelCaptureBasicOverlayFromJson(
            NativeLabelCapture mode, String jsonData) {
        JSONObject json = parseObject(jsonData, "label capture basic overlay");
        warnings.clear();
        // The helper creates the overlay, which then takes the same path as an update.
        return updateBasicOverlay(helper.createBasicOverlay(mode), json, jsonData);
    }

    public NativeLabelCaptureBasicOverlay updateLabelCaptureBasicOverlayFromJson(
            NativeLabelCaptureBasicOverlay overlay, String jsonData) {
        JSONObject json = parseObject(jsonData, "label capture basic overlay");
        warnings.clear();
        return updateBasicOverlay(overlay, json, jsonData);
    }

    public NativeLabelCaptureAdvancedOverlay labelCaptureAdvancedOverlayFromJson(
            NativeLabelCapture mode, String jsonData) {
        JSONObject json = parseObject(jsonData, "label capture advanced overlay");
        warnings.clear();
        return updateAdvancedOverlay(helper.createAdvancedOverlay(mode), json, jsonData);
    }

    public NativeLabelCaptureAdvancedOverlay updateLabelCaptureAdvancedOverlayFromJson(
            NativeLabelCaptureAdvancedOverlay overlay, String jsonData) {
        JSONObject json = parseObject(jsonData, "label capture advanced overlay");
        warnings.clear();
        return updateAdvancedOverlay(overlay, json, jsonData);
    }

    /** Creates settings from their JSON and applies the location selection (started/finished). */
    private NativeLabelCaptureSettings readSettings(JSONObject json) {
        // createSettings gets the text without locationSelection, but the listener and
        // updateSettings see the whole object.
        NativeLabelCaptureSettings settings = helper.createSettings(settingsText(json));
        NativeJsonValue value = NativeJsonValue.fromString(json.toString());
        if (listener != null) listener.onSettingsDeserializationStarted(this, settings, value);
        updateSettings(settings, json, value);
        return settings;
    }

    private void updateSettings(NativeLabelCaptureSettings settings, JSONObject json, NativeJsonValue value) {
        JSONObject locationSelection = optObject(json, LOCATION_SELECTION);
        if (locationSelection != null) {
            locationSelectionDeserializer.locationSelectionFromJson(
                    NativeJsonValue.fromString(locationSelection.toString()));
        }
        helper.updateSettingsFromJson(settings, value);
        // Only top-level keys are checked: the settings' own keys plus locationSelection count as
        // read, and keys inside nested objects never warn.
        List<String> known = new ArrayList<>(NativeLabelCaptureSettings.JSON_KEYS);
        known.add(LOCATION_SELECTION);
        warnUnused(json, known, "label capture settings");
        if (listener != null) listener.onSettingsDeserializationFinished(this, settings, value);
    }

    private void updateMode(NativeLabelCapture mode, JSONObject json, NativeJsonValue value) {
        // Applied before the helper's update; an absent key leaves the mode's enabled state as it
        // was.
        if (json.has(ENABLED)) mode.setEnabled(booleanOf(json, ENABLED));
        helper.updateModeFromJson(mode, value);
        warnUnused(json, MODE_KEYS, "label capture");
        // The finished callback comes after the warnings are collected, so a listener can read
        // this call's warnings.
        if (listener != null) listener.onModeDeserializationFinished(this, mode, value);
    }

    private NativeLabelCaptureBasicOverlay updateBasicOverlay(
            NativeLabelCaptureBasicOverlay overlay, JSONObject json, String jsonData) {
        NativeJsonValue value = NativeJsonValue.fromString(jsonData);
        if (listener != null) listener.onBasicOverlayDeserializationStarted(this, overlay, value);
        JSONObject viewfinder = optObject(json, VIEWFINDER);
        if (viewfinder != null) viewfinderDeserializer.viewfinderFromJson(viewfinder.toString());
        if (json.has(GUIDES)) overlay.setShouldShowScanAreaGuides(booleanOf(json, GUIDES));
        helper.updateBasicOverlayFromJson(overlay, value);
        warnUnused(json, BASIC_OVERLAY_KEYS, "label capture basic overlay");
        if (listener != null) listener.onBasicOverlayDeserializationFinished(this, overlay, value);
        return overlay;
    }

    private NativeLabelCaptureAdvancedOverlay updateAdvancedOverlay(
            NativeLabelCaptureAdvancedOverlay overlay, JSONObject json, String jsonData) {
        NativeJsonValue value = NativeJsonValue.fromString(jsonData);
        if (listener != null) listener.onAdvancedOverlayDeserializationStarted(this, overlay, value);
        if (json.has(GUIDES)) overlay.setShouldShowScanAreaGuides(booleanOf(json, GUIDES));
        helper.updateAdvancedOverlayFromJson(overlay, value);
        warnUnused(json, ADVANCED_OVERLAY_KEYS, "label capture advanced overlay");
        if (listener != null) listener.onAdvancedOverlayDeserializationFinished(this, overlay, value);
        return overlay;
    }

    /** The settings JSON without the location selection, which the settings reader does not know. */
    private static String settingsText(JSONObject json) {
        // Copied through its text so removing the key leaves the caller's object intact: {"a": 1,
        // "locationSelection": {}} becomes {"a": 1}; a failure is rethrown unchecked.
        try {
            JSONObject copy = new JSONObject(json.toString());
            copy.remove(LOCATION_SELECTION);
            return copy.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private void warnUnused(JSONObject json, List<String> known, String what) {
        // Each unknown key adds one warning, such as Unused key "colour" in the label capture
        // basic overlay JSON.
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            if (!known.contains(key)) {
                warnings.add("Unused key \"" + key + "\" in the " + what + " JSON");
            }
        }
    }

    private static JSONObject parseObject(String jsonData, String what) {
        Object value;
        try {
            value = new JSONTokener(jsonData).nextValue();
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid " + what + " JSON: " + e.getMessage(), e);
        }
        // Valid JSON that is not an object, such as [] or "x", is rejected here with its own
        // message.
        if (!(value instanceof JSONObject)) {
            throw new IllegalArgumentException("The " + what + " JSON must be an object: " + jsonData);
        }
        return (JSONObject) value;
    }

    private static JSONObject optObject(JSONObject json, String key) {
        // An absent key gives null; a present value that is not an object, JSON null included,
        // throws.
        if (!json.has(key)) return null;
        JSONObject value = json.optJSONObject(key);
        if (value == null) {
            throw new IllegalArgumentException("\"" + key + "\" must be a JSON object");
        }
        return value;
    }

    private static boolean booleanOf(JSONObject json, String key) {
        // opt returns the stored value unconverted, so only a JSON true or false passes; null,
        // "true" and 1 all throw rather than warn.
        Object value = json.opt(key);
        if (!(value instanceof Boolean)) {
            throw new IllegalArgumentException("\"" + key + "\" must be true or false");
        }
        return (Boolean) value;
    }
}
