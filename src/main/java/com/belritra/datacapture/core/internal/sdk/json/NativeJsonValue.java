/*
 * Wraps one value parsed by org.json's JSONTokener, and the typed getters read object members out
 * of it. Every getter goes through get, which returns null for a missing key or a JSON null, so
 * the caller's default is used. A present key of the wrong type throws IllegalArgumentException,
 * and so does any key method called on a value that is not an object.
 */
package com.belritra.datacapture.core.internal.sdk.json;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * A parsed JSON value (object, array, string, number, boolean or null) as the native
 * deserializers read it. Missing keys give the default; a key of another type is an error.
 */
public final class NativeJsonValue {
    private final Object value;

    private NativeJsonValue(Object value) {
        this.value = value;
    }

    /**
     * Parses json; throws IllegalArgumentException when it is not valid JSON.
     */
    public static NativeJsonValue fromString(String json) {
        try {
            JSONTokener tokener = new JSONTokener(json);
            Object value = tokener.nextValue();
            // Input with anything after the first value, such as "{} {}", is rejected instead of
            // having the rest silently dropped.
            if (tokener.more()) {
                throw new IllegalArgumentException("Unexpected content after the JSON value: " + json);
            }
            return new NativeJsonValue(value);
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid JSON: " + e.getMessage(), e);
        }
    }

    private JSONObject object() {
        if (!(value instanceof JSONObject)) {
            throw new IllegalArgumentException("The JSON value is not an object: " + jsonString());
        }
        return (JSONObject) value;
    }

    private Object get(String key, Class<?> type) {
        JSONObject object = object();
        if (!object.has(key) || object.isNull(key)) {
            return null;
        }
        Object found = object.opt(key);
        // The check is on the Java class that org.json produced, so a quoted number such as "5" is
        // a String and fails the Number check.
        if (!type.isInstance(found)) {
            throw new IllegalArgumentException(
                    "The value of \"" + key + "\" is not of type " + type.getSimpleName());
        }
        return found;
    }

    public boolean contains(String key) {
        // Unlike the getters, this reports a key whose value is JSON null as present.
        return object().has(key);
    }

    public NativeJsonValue getByKeyAsObject(String key, NativeJsonValue defaultValue) {
        Object found = get(key, JSONObject.class);
        return found == null ? defaultValue : new NativeJsonValue(found);
    }

    public String getByKeyAsString(String key, String defaultValue) {
        Object found = get(key, String.class);
        return found == null ? defaultValue : (String) found;
    }

    public int getByKeyAsInt(String key, int defaultValue) {
        Object found = get(key, Number.class);
        // intValue truncates toward zero, so 2.9 reads as 2.
        return found == null ? defaultValue : ((Number) found).intValue();
    }

    public float getByKeyAsFloat(String key, float defaultValue) {
        Object found = get(key, Number.class);
        return found == null ? defaultValue : ((Number) found).floatValue();
    }

    public String jsonString() {
        if (value instanceof String) {
            // quote escapes the string so the result is valid JSON text; for example, a"b becomes
            // "a\"b".
            return JSONObject.quote((String) value);
        }
        return value == null || value == JSONObject.NULL ? "null" : value.toString();
    }

    @Override
    public String toString() {
        return jsonString();
    }
}
