/*
 * Stands in for the engine's renderer, which draws overlays over the camera preview. This one
 * draws nothing on screen: it records, per overlay, which brush each shape was last drawn with, so
 * that what an overlay draws can be seen and tested.
 */
package com.belritra.datacapture.core.internal.module.ui;

import com.belritra.datacapture.core.internal.sdk.ui.style.NativeBrush;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Records draws in order; the map of current brushes is rebuilt from that record on each request.
 */
public final class NativeOverlayRenderer {

    /**
     * One draw call: who drew, the shape key, and the brush used.
     */
    private static final class Drawing {
        final Object owner;
        final String key;
        final NativeBrush brush;

        Drawing(Object owner, String key, NativeBrush brush) {
            this.owner = owner;
            this.key = key;
            this.brush = brush;
        }
    }

    private final List<Drawing> drawings = new ArrayList<>();

    /**
     * Draws a shape (a label, a field) that key names, with brush.
     */
    public synchronized void draw(Object owner, String key, NativeBrush brush) {
        drawings.add(new Drawing(owner, key, brush));
    }

    /**
     * Drops what owner drew, before it draws its next frame.
     */
    public synchronized void clear(Object owner) {
        // Owners are compared by identity, not by equals.
        drawings.removeIf(drawing -> drawing.owner == owner);
    }

    /**
     * What is on screen now: the brush of each shape, by key.
     */
    public synchronized Map<String, NativeBrush> getDrawnBrushes() {
        Map<String, NativeBrush> result = new LinkedHashMap<>();
        for (Drawing drawing : drawings) {
            // A key drawn several times keeps the brush of its last draw but the map position of
            // its first, since LinkedHashMap keeps the insertion order of a key.
            result.put(drawing.key, drawing.brush);
        }
        return result;
    }
}
