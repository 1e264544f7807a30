// Stands in for the engine's reading of MRZ and barcode data: see the class comment.
package com.belritra.datacapture.id.internal.module.data;

import com.belritra.datacapture.core.common.geometry.Point;
import com.belritra.datacapture.core.common.geometry.Quadrilateral;
import com.belritra.datacapture.core.internal.module.common.date.NativeDate;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands in for the engine's reading of MRZ and barcode data: the frame's ID document JSON already
 * holds what a recognizer would have read, under the result's field names, and this fills a native
 * result from it. Keys a result has no field for are ignored; missing keys keep the field's default.
 */
public final class NativeIdDocumentReader {
    private NativeIdDocumentReader() {}

    /**
     * Creates the result through its no-argument constructor, even a private one, then sets each
     * non-static declared field that has a matching key. Inherited fields are not visited, and a
     * reflective failure is rethrown as an IllegalStateException.
     */
    public static <T> T read(Class<T> type, JSONObject json) throws JSONException {
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            T result = constructor.newInstance();
            for (Field field : type.getDeclaredFields()) {
                // Static fields are skipped so that one JSON object cannot change state shared by
                // every instance. A field whose key is absent keeps its initializer value.
                if (Modifier.isStatic(field.getModifiers()) || !json.has(field.getName())) continue;
                field.setAccessible(true);
                // getGenericType keeps the element type of a List field, which value() needs in
                // order to convert each array entry.
                field.set(result, value(field.getGenericType(), json.get(field.getName())));
            }
            return result;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot read " + type.getSimpleName(), e);
        }
    }

    /** Reads [[x,y],[x,y],[x,y],[x,y]]: top left, top right, bottom right, bottom left. */
    public static Quadrilateral readQuadrilateral(JSONArray corners) throws JSONException {
        Point[] points = new Point[4];
        for (int i = 0; i < 4; i++) {
            // Exactly four corners are read, in order. A shorter array makes getJSONArray throw a
            // JSONException, and any entries after the fourth are ignored.
            JSONArray point = corners.getJSONArray(i);
            points[i] = new Point((float) point.getDouble(0), (float) point.getDouble(1));
        }
        return new Quadrilateral(points[0], points[1], points[2], points[3]);
    }

    private static Object value(Type type, Object json) throws JSONException {
        // JSON null maps to null whatever the field type, so an object field read from null ends
        // up null rather than keeping its default.
        if (json == JSONObject.NULL) return null;
        if (type == String.class) return String.valueOf(json);
        if (type == int.class || type == Integer.class) return ((Number) json).intValue();
        if (type == boolean.class || type == Boolean.class) return (Boolean) json;
        if (type == NativeDate.class) {
            JSONObject date = (JSONObject) json;
            // A date object must have a year, while a missing day or month reads as 0 through
            // optInt; for example, {"year":1990} gives day 0, month 0, year 1990.
            return NativeDate.create(date.optInt("day"), date.optInt("month"), date.getInt("year"));
        }
        if (type == Quadrilateral.class) return readQuadrilateral((JSONArray) json);
        // Any parameterized type is treated as a List whose first type argument gives the element
        // type, and each entry is converted recursively.
        if (type instanceof ParameterizedType) {
            Type element = ((ParameterizedType) type).getActualTypeArguments()[0];
            JSONArray array = (JSONArray) json;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) list.add(value(element, array.get(i)));
            return list;
        }
        // Any remaining type is read as a nested result from a JSON object, as the professional
        // driving permit is inside the South African license result.
        return read((Class<?>) type, (JSONObject) json);
    }
}
