/*
 * An immutable value. Brush._impl makes a fresh one on each call and Brush.of reads it back, so
 * the three values round-trip unchanged.
 */
package com.belritra.datacapture.core.internal.sdk.ui.style;

/**
 * The native brush: fill and stroke colours (ARGB) and stroke width.
 */
public final class NativeBrush {
    private final int fillColor;
    private final int strokeColor;
    private final float strokeWidth;

    public NativeBrush(int fillColor, int strokeColor, float strokeWidth) {
        this.fillColor = fillColor;
        this.strokeColor = strokeColor;
        this.strokeWidth = strokeWidth;
    }

    public int getFillColor() {
        return fillColor;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }
}
