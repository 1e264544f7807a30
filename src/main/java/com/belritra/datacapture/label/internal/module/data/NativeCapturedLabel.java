/*
 * Holds one label built by the recognizer and turns it, with its fields, into JSON. The field list
 * is copied on the way in and on the way out, so neither the caller's list nor a returned one can
 * change the label, and the bounds are computed once, in the constructor, from the copied fields.
 */
package com.belritra.datacapture.label.internal.module.data;

import com.belritra.datacapture.core.common.geometry.Point;
import com.belritra.datacapture.core.common.geometry.Quadrilateral;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A label the label step found in a frame: the definition's name, the fields it read and the
 * tracking id that stays the same while the label stays in view.
 */
public final class NativeCapturedLabel {
    private final String name;
    private final ArrayList<NativeLabelField> fields;
    private final int trackingId;
    private final Quadrilateral predictedBounds;

    public NativeCapturedLabel(String name, List<NativeLabelField> fields, int trackingId) {
        this.name = name;
        this.fields = new ArrayList<>(fields);
        this.trackingId = trackingId;
        this.predictedBounds = boundsOf(this.fields);
    }

    public String getName() {
        return name;
    }

    public ArrayList<NativeLabelField> getFields() {
        return new ArrayList<>(fields);
    }

    public int getTrackingId() {
        return trackingId;
    }

    /** The box around all of the label's fields, in frame coordinates. */
    public Quadrilateral getPredictedBounds() {
        return predictedBounds;
    }

    /** The label as the session's JSON describes it. */
    public JSONObject toJson() throws JSONException {
        JSONArray array = new JSONArray();
        for (NativeLabelField field : fields) {
            array.put(field.toJsonObject());
        }
        // Field objects keep the order in which the fields were read.
        return new JSONObject()
                .put("name", name)
                .put("trackingId", trackingId)
                .put("predictedBounds", NativeLabelField.toJson(predictedBounds))
                .put("fields", array);
    }

    /**
     * The smallest upright box holding every corner of every field: corners spanning x 10 to 40
     * and y 5 to 20 give (10,5), (40,5), (40,20), (10,20). With no fields the starting extremes
     * remain; the recognizer never builds a label without fields.
     */
    private static Quadrilateral boundsOf(List<NativeLabelField> fields) {
        float left = Float.MAX_VALUE, top = Float.MAX_VALUE;
        // -Float.MAX_VALUE rather than Float.MIN_VALUE, which is the smallest positive float, so
        // negative coordinates still widen the box.
        float right = -Float.MAX_VALUE, bottom = -Float.MAX_VALUE;
        for (NativeLabelField field : fields) {
            Quadrilateral q = field.getPredictedLocation();
            for (Point p : new Point[] {q.getTopLeft(), q.getTopRight(), q.getBottomRight(), q.getBottomLeft()}) {
                left = Math.min(left, p.getX());
                top = Math.min(top, p.getY());
                right = Math.max(right, p.getX());
                bottom = Math.max(bottom, p.getY());
            }
        }
        return new Quadrilateral(
                new Point(left, top), new Point(right, top),
                new Point(right, bottom), new Point(left, bottom));
    }
}
