/*
 * Parses the two selection types from a JSON value and remembers the result until
 * getAndResetLastLocationSelection takes it; both methods lock this object, so a read and a take
 * never interleave.
 */
package com.belritra.datacapture.core.internal.sdk.area;

import com.belritra.datacapture.core.common.geometry.Point;
import com.belritra.datacapture.core.common.geometry.Rect;
import com.belritra.datacapture.core.internal.sdk.json.NativeJsonValue;

/**
 * Reads a location selection from JSON and keeps the last one read until it is taken:
 * {"type": "none"} or {"type": "rectangular", "x": .., "y": .., "width": .., "height": ..}
 * (frame coordinates).
 */
public final class NativeLocationSelectionDeserializer {
    private NativeLocationSelection last;

    private NativeLocationSelectionDeserializer() {}

    public static NativeLocationSelectionDeserializer create() {
        return new NativeLocationSelectionDeserializer();
    }

    public synchronized NativeLocationSelection locationSelectionFromJson(NativeJsonValue json) {
        // A missing type reads as null and ends in the exception below.
        String type = json.getByKeyAsString("type", null);
        NativeLocationSelection result;
        if ("none".equals(type)) {
            result = NativeLocationSelection.none();
        } else if ("rectangular".equals(type)) {
            // Missing numbers default to 0, so a bare rectangular type gives a zero-size rectangle
            // at the origin.
            result = NativeLocationSelection.withRect(new Rect(
                    new Point(json.getByKeyAsFloat("x", 0f), json.getByKeyAsFloat("y", 0f)),
                    json.getByKeyAsFloat("width", 0f),
                    json.getByKeyAsFloat("height", 0f)));
        } else {
            // Throwing before the assignment leaves any earlier untaken selection in place.
            throw new IllegalArgumentException("Unknown location selection type: " + type);
        }
        // A new read replaces a selection that has not been taken yet.
        last = result;
        return result;
    }

    /** The last selection read, or null; a second call gives null until the next read. */
    public synchronized NativeLocationSelection getAndResetLastLocationSelection() {
        NativeLocationSelection result = last;
        last = null;
        return result;
    }
}
