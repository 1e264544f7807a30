/*
 * Holds the label definitions and the mode-wide options, and builds them from JSON. updateFromJson
 * parses the text and builds fresh definition and field objects through definitionFromJson and
 * fieldFromJson. It assigns them only after every read succeeds, so a failure leaves the object
 * unchanged. Every JSONException is rethrown as IllegalArgumentException. Hidden properties, here
 * and on definitions and fields, pass through parseObject and are stored as JSON object text
 * re-serialized by org.json.
 */
package com.belritra.datacapture.label.internal.module.capture;

import com.belritra.datacapture.barcode.data.Symbology;
import com.belritra.datacapture.core.internal.sdk.area.NativeLocationSelection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Native label capture settings: the label definitions to capture, the location selection, the
 * licence values, integer properties and hidden properties. Reads the settings JSON (format in
 * {@link #updateFromJson}).
 */
public final class NativeLabelCaptureSettings {
    /** The top-level keys of the settings JSON that this reader knows. */
    public static final List<String> JSON_KEYS =
            List.of("definitions", "licensee", "licenseKey", "properties", "hiddenProperties");

    /**
     * Replaced whole by updateFromJson; the getter returns a copy of the list but shares the
     * definition objects.
     */
    private ArrayList<NativeLabelDefinition> labelDefinitions;
    private NativeLocationSelection locationSelection;
    private String licensee;
    private String licenseKey;
    /**
     * Only grows or is overwritten key by key; nothing removes an entry.
     */
    private final HashMap<String, Integer> intProperties = new HashMap<>();
    private String hiddenProperties = "{}";

    private NativeLabelCaptureSettings(ArrayList<NativeLabelDefinition> labelDefinitions) {
        this.labelDefinitions = new ArrayList<>(labelDefinitions);
    }

    public static NativeLabelCaptureSettings createFromLabelDefinitions(
            ArrayList<NativeLabelDefinition> labelDefinitions) {
        return new NativeLabelCaptureSettings(labelDefinitions);
    }

    public static NativeLabelCaptureSettings create(
            ArrayList<NativeLabelDefinition> labelDefinitions, String hiddenProperties) {
        // Throws IllegalArgumentException when the hidden properties are not a JSON object.
        NativeLabelCaptureSettings settings = new NativeLabelCaptureSettings(labelDefinitions);
        settings.setHiddenProperties(hiddenProperties);
        return settings;
    }

    /** New settings from a settings JSON; throws IllegalArgumentException when it is malformed. */
    public static NativeLabelCaptureSettings loadFromString(String json) {
        // Starts with no definitions, so a JSON without the definitions key yields settings with
        // an empty definition list.
        NativeLabelCaptureSettings settings = new NativeLabelCaptureSettings(new ArrayList<>());
        settings.updateFromJson(json);
        return settings;
    }

    /**
     * Applies a settings JSON object; each key present replaces what these settings hold (integer
     * properties are set key by key), unknown keys are left to the caller. Format:
     * {"definitions": [{"name", "fields": [field...], "hiddenProperties": {}}], "licensee",
     * "licenseKey", "properties": {name: int}, "hiddenProperties": {}}; a field is {"type" (e.g.
     * "customBarcode", "expiryDateText"), "name", "patterns": [], "dataTypePatterns": [],
     * "optional", "symbologies": ["code128", ...] (barcode fields), "location" (see
     * NativeLabelFieldLocation), "hiddenProperties": {}}. Throws IllegalArgumentException when it
     * is malformed, and then changes nothing.
     */
    public void updateFromJson(String json) {
        // Sits outside the try because it already throws IllegalArgumentException with its own
        // message.
        JSONObject object = parseObject(json, "label capture settings");
        try {
            // Keeps the current list when the key is absent; a present but empty array clears it.
            ArrayList<NativeLabelDefinition> definitions = labelDefinitions;
            if (object.has("definitions")) {
                definitions = new ArrayList<>();
                // A non-array definitions value or a non-object element throws here and aborts the
                // whole update.
                JSONArray array = object.getJSONArray("definitions");
                for (int i = 0; i < array.length(); i++) {
                    definitions.add(definitionFromJson(array.getJSONObject(i)));
                }
            }
            // Collected into a temporary map first, so a non-integer value aborts the update
            // before anything is merged.
            HashMap<String, Integer> properties = new HashMap<>();
            JSONObject propertiesJson = object.has("properties") ? object.getJSONObject("properties") : new JSONObject();
            for (Iterator<String> keys = propertiesJson.keys(); keys.hasNext(); ) {
                String key = keys.next();
                properties.put(key, propertiesJson.getInt(key));
            }
            String newLicensee = object.has("licensee") ? object.getString("licensee") : licensee;
            String newLicenseKey = object.has("licenseKey") ? object.getString("licenseKey") : licenseKey;
            String newHidden = object.has("hiddenProperties")
                    ? object.getJSONObject("hiddenProperties").toString() : hiddenProperties;
            // Every read above can throw, and the assignments start only here, which keeps a
            // failed update from leaving these settings half changed.
            labelDefinitions = definitions;
            // Merges rather than replaces. With a=1 held and properties {"b": 2} applied, both a
            // and b remain; a later {"a": 3} overwrites only a.
            intProperties.putAll(properties);
            licensee = newLicensee;
            licenseKey = newLicenseKey;
            hiddenProperties = newHidden;
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid label capture settings JSON: " + e.getMessage(), e);
        }
    }

    /**
     * Needs name and fields. A malformed field fails the whole definition, and with it the whole
     * update.
     */
    private static NativeLabelDefinition definitionFromJson(JSONObject json) throws JSONException {
        ArrayList<NativeLabelFieldDefinition> fields = new ArrayList<>();
        JSONArray array = json.getJSONArray("fields");
        for (int i = 0; i < array.length(); i++) {
            fields.add(fieldFromJson(array.getJSONObject(i)));
        }
        NativeLabelDefinition definition = NativeLabelDefinition.create(json.getString("name"), fields);
        if (json.has("hiddenProperties")) {
            definition.setHiddenProperties(json.getJSONObject("hiddenProperties").toString());
        }
        return definition;
    }

    private static NativeLabelFieldDefinition fieldFromJson(JSONObject json) throws JSONException {
        String name = json.getString("name");
        String type = json.getString("type");
        NativeLabelFieldDefinition field;
        // Both name and type are required. The type picks the concrete class, and with it the
        // default patterns and symbologies.
        switch (type) {
            // Starts with no symbologies, so a customBarcode without a symbologies key keeps an
            // empty list.
            case "customBarcode": field = NativeCustomBarcode.create(name, new ArrayList<>()); break;
            case "customText": field = NativeCustomText.create(name); break;
            case "imeiOneBarcode": field = NativeImeiOneBarcode.create(name); break;
            case "imeiTwoBarcode": field = NativeImeiTwoBarcode.create(name); break;
            case "partNumberBarcode": field = NativePartNumberBarcode.create(name); break;
            case "serialNumberBarcode": field = NativeSerialNumberBarcode.create(name); break;
            case "expiryDateText": field = NativeExpiryDateText.create(name); break;
            case "packingDateText": field = NativePackingDateText.create(name); break;
            case "totalPriceText": field = NativeTotalPriceText.create(name); break;
            case "unitPriceText": field = NativeUnitPriceText.create(name); break;
            case "weightText": field = NativeWeightText.create(name); break;
            default: throw new JSONException("unknown label field type \"" + type + "\"");
        }
        // A present key replaces the type's defaults entirely. An absent key keeps them, and an
        // empty array leaves the field with none.
        if (json.has("patterns")) field.setPatterns(strings(json.getJSONArray("patterns")));
        if (json.has("dataTypePatterns")) {
            field.setDataTypePatterns(strings(json.getJSONArray("dataTypePatterns")));
        }
        // Always set, so a missing optional key means the field is required.
        field.setOptional(json.has("optional") && json.getBoolean("optional"));
        if (json.has("location")) {
            field.setLocation(NativeLabelFieldLocation.fromJson(json.getJSONObject("location")));
        }
        // Ignored on text fields. On barcode fields the listed names become enabled settings that
        // replace the defaults, and an unknown name fails the update.
        if (json.has("symbologies") && field instanceof NativeBarcodeField) {
            ArrayList<Symbology> symbologies = new ArrayList<>();
            for (String symbology : strings(json.getJSONArray("symbologies"))) {
                symbologies.add(enumFromJson(Symbology.class, symbology));
            }
            ((NativeBarcodeField) field).setSymbologies(NativeBarcodeField.enabledSettings(symbologies));
        }
        if (json.has("hiddenProperties")) {
            field.setHiddenProperties(json.getJSONObject("hiddenProperties").toString());
        }
        return field;
    }

    private static ArrayList<String> strings(JSONArray array) throws JSONException {
        ArrayList<String> result = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) result.add(array.getString(i));
        return result;
    }

    /** The constant named in JSON in camel case ("ean13Upca" for EAN13_UPCA), case ignored. */
    static <E extends Enum<E>> E enumFromJson(Class<E> type, String name) throws JSONException {
        // Underscores are dropped on both sides and case is ignored, so "ean13Upca", "EAN13_UPCA"
        // and "ean13upca" all give EAN13_UPCA. The first matching constant in declaration order
        // wins.
        for (E constant : type.getEnumConstants()) {
            if (constant.name().replace("_", "").equalsIgnoreCase(name.replace("_", ""))) return constant;
        }
        // This is a JSONException, which updateFromJson turns into an IllegalArgumentException.
        throw new JSONException("unknown " + type.getSimpleName() + " \"" + name + "\"");
    }

    /** Parses a JSON object text; throws IllegalArgumentException naming what it is when malformed. */
    static JSONObject parseObject(String json, String what) {
        try {
            // Also rejects text that is valid JSON but not an object, such as an array.
            return new JSONObject(json);
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid " + what + " JSON: " + e.getMessage(), e);
        }
    }

    public ArrayList<NativeLabelDefinition> getLabelDefinitions() { return new ArrayList<>(labelDefinitions); }

    /** What setLocationSelection stored; null selects everything. */
    public NativeLocationSelection getLocationSelection() { return locationSelection; }

    public void setLocationSelection(NativeLocationSelection locationSelection) {
        this.locationSelection = locationSelection;
    }

    public String getLicensee() { return licensee; }

    public void setLicensee(String licensee) { this.licensee = licensee; }

    public String getLicenseKey() { return licenseKey; }

    public void setLicenseKey(String licenseKey) { this.licenseKey = licenseKey; }

    /** The integer property, or null when it was never set. */
    public Integer getIntProperty(String key) { return intProperties.get(key); }

    /**
     * Overwrites any value for the key, including one merged in from JSON.
     */
    public void setIntProperty(String key, int value) { intProperties.put(key, value); }

    /** The hidden properties as a JSON object text. */
    public String getHiddenProperties() { return hiddenProperties; }

    public void setHiddenProperties(String json) {
        // Stores org.json's re-serialization, so ' { "a" : 1 } ' is kept as {"a":1}. Invalid text
        // throws and keeps the old value.
        hiddenProperties = parseObject(json, "hidden properties").toString();
    }
}
