/*
 * Keeps the result of one field read, made only through its two factories, which set the state to
 * CAPTURED and leave the other kind's members null. A non-null symbology is what marks a barcode
 * field, and both the recognizer's value comparison and toJsonObject branch on it. The
 * corner-array writer here is shared with the captured label for its bounds.
 */
package com.belritra.datacapture.label.internal.module.data;

import com.belritra.datacapture.barcode.data.Symbology;
import com.belritra.datacapture.core.common.geometry.Point;
import com.belritra.datacapture.core.common.geometry.Quadrilateral;
import com.belritra.datacapture.label.data.LabelFieldState;
import java.util.Locale;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One field of a captured label: a barcode (symbology and data) or a text, where it was read.
 */
public final class NativeLabelField {
    private final String name;
    private final LabelFieldState state;
    private final Symbology symbology;
    private final String barcodeData;
    private final String text;
    private final Quadrilateral predictedLocation;

    private NativeLabelField(String name, LabelFieldState state, Symbology symbology,
            String barcodeData, String text, Quadrilateral predictedLocation) {
        this.name = name;
        this.state = state;
        this.symbology = symbology;
        this.barcodeData = barcodeData;
        this.text = text;
        this.predictedLocation = predictedLocation;
    }

    public static NativeLabelField barcode(
            String name, Symbology symbology, String data, Quadrilateral location) {
        // A null symbology here would make the field look like a text field everywhere, so callers
        // must pass a non-null one.
        return new NativeLabelField(name, LabelFieldState.CAPTURED, symbology, data, null, location);
    }

    public static NativeLabelField text(String name, String text, Quadrilateral location) {
        return new NativeLabelField(name, LabelFieldState.CAPTURED, null, null, text, location);
    }

    public String getName() {
        return name;
    }

    public LabelFieldState getState() {
        return state;
    }

    /** The symbology of a barcode field, null for a text field. */
    public Symbology getSymbology() {
        return symbology;
    }

    /** The data of a barcode field, null for a text field. */
    public String getBarcodeData() {
        return barcodeData;
    }

    /** The text of a text field, null for a barcode field. */
    public String getText() {
        return text;
    }

    public Quadrilateral getPredictedLocation() {
        return predictedLocation;
    }

    JSONObject toJsonObject() throws JSONException {
        JSONObject json = new JSONObject()
                .put("name", name)
                .put("state", state.name().toLowerCase(Locale.ROOT))
                .put("predictedLocation", toJson(predictedLocation));
        if (symbology != null) {
            json.put("type", "barcode")
                    .put("symbology", symbology.name().toLowerCase(Locale.ROOT))
                    .put("data", barcodeData);
        } else {
            // A text field writes no symbology or data keys, only "text".
            json.put("type", "text").put("text", text);
        }
        return json;
    }

    /**
     * Corners go clockwise from top-left as [x, y] pairs, such as
     * [[10.0,5.0],[40.0,5.0],[40.0,20.0],[10.0,20.0]].
     */
    static JSONArray toJson(Quadrilateral q) throws JSONException {
        JSONArray array = new JSONArray();
        for (Point p : new Point[] {q.getTopLeft(), q.getTopRight(), q.getBottomRight(), q.getBottomLeft()}) {
            array.put(new JSONArray().put((double) p.getX()).put((double) p.getY()));
        }
        return array;
    }
}
