/*
 * A field location holds exactly one of a named region or a rect; the create methods set one and
 * leave the other null. fromJson, used by the settings reader, builds either one from a location
 * object.
 */
package com.belritra.datacapture.label.internal.module.capture;

import com.belritra.datacapture.core.common.geometry.Point;
import com.belritra.datacapture.core.common.geometry.Rect;
import com.belritra.datacapture.label.data.LabelFieldLocationType;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Where a field sits on its label: a named region, or a rect in the label's own coordinates
 * (0..1 from its top-left corner).
 */
public final class NativeLabelFieldLocation {
    private final LabelFieldLocationType type;
    private final Rect rect;

    private NativeLabelFieldLocation(LabelFieldLocationType type, Rect rect) {
        this.type = type;
        this.rect = rect;
    }

    public static NativeLabelFieldLocation createWithType(LabelFieldLocationType type) {
        return new NativeLabelFieldLocation(type, null);
    }

    public static NativeLabelFieldLocation createWithRect(Rect rect) {
        return new NativeLabelFieldLocation(null, rect);
    }

    /** The named region, or null for a location given by a rect. */
    public LabelFieldLocationType getType() { return type; }

    /** The rect, or null for a named region. */
    public Rect getRect() { return rect; }

    /** {"type": "topLeft"} (a LabelFieldLocationType) or {"rect": {"left","top","right","bottom"}}. */
    static NativeLabelFieldLocation fromJson(JSONObject json) throws JSONException {
        // The rect key decides. When both keys are present the rect wins and type is ignored;
        // without rect, type is required.
        if (!json.has("rect")) {
            return createWithType(NativeLabelCaptureSettings.enumFromJson(
                    LabelFieldLocationType.class, json.getString("type")));
        }
        JSONObject rect = json.getJSONObject("rect");
        // Each edge is narrowed to float before the subtraction.
        float left = (float) rect.getDouble("left");
        float top = (float) rect.getDouble("top");
        // Converts edges to an origin plus a size: left 0.1, top 0.2, right 0.5 and bottom 0.4
        // give origin (0.1, 0.2), width 0.4 and height 0.2.
        return createWithRect(new Rect(new Point(left, top),
                (float) rect.getDouble("right") - left, (float) rect.getDouble("bottom") - top));
    }
}
