/*
 * Parses a viewfinder and keeps it in a one-item slot that getAndResetLastViewfinder empties. Both
 * methods lock the instance, so a read and a take never interleave. A second read before the take
 * replaces the first.
 */
package com.belritra.datacapture.core.internal.sdk.ui.viewfinder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a viewfinder from its JSON object ({"type": "rectangular"} or {"type": "none"}) and keeps
 * the last one read until the public deserializer takes it.
 */
public final class NativeViewfinderDeserializer {
    private NativeViewfinder lastViewfinder;

    private NativeViewfinderDeserializer() {}

    public static NativeViewfinderDeserializer create() {
        return new NativeViewfinderDeserializer();
    }

    public synchronized NativeViewfinder viewfinderFromJson(String json) {
        String type;
        try {
            type = new JSONObject(json).getString("type");
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid viewfinder JSON: " + e.getMessage(), e);
        }
        if (!NativeViewfinder.TYPE_RECTANGULAR.equals(type) && !NativeViewfinder.TYPE_NONE.equals(type)) {
            // The throw comes before the slot is assigned, so a bad type leaves the previous
            // viewfinder in place.
            throw new IllegalArgumentException("Unknown viewfinder type: " + type);
        }
        lastViewfinder = NativeViewfinder.create(type);
        return lastViewfinder;
    }

    public synchronized NativeViewfinder getAndResetLastViewfinder() {
        NativeViewfinder result = lastViewfinder;
        // Empties the slot, so a second call without a new read returns null.
        lastViewfinder = null;
        return result;
    }
}
