/*
 * Immutable selection holding an optional rectangle; accepts averages a location's corners into a
 * center point and tests that point against the rectangle.
 */
package com.belritra.datacapture.core.internal.sdk.area;

import com.belritra.datacapture.core.common.geometry.Point;
import com.belritra.datacapture.core.common.geometry.Quadrilateral;
import com.belritra.datacapture.core.common.geometry.Rect;

/**
 * Limits which frame content a mode takes: with a rectangle (frame coordinates), content whose
 * center lies in it; without one, everything.
 */
public final class NativeLocationSelection {
    private final Rect rect;

    private NativeLocationSelection(Rect rect) {
        this.rect = rect;
    }

    /** Accepts everything. */
    public static NativeLocationSelection none() {
        return new NativeLocationSelection(null);
    }

    public static NativeLocationSelection withRect(Rect rect) {
        return new NativeLocationSelection(rect);
    }

    /** The rectangle, or null when everything is accepted. */
    public Rect getRect() {
        return rect;
    }

    public boolean accepts(Quadrilateral location) {
        if (rect == null) {
            return true;
        }
        // The center is the mean of the four corners: with x at 10, 90, 90, 10 and y at 40, 40,
        // 60, 60 it is (50, 50), which a rectangle at (0, 0) of 100 by 100 accepts.
        float x = (location.getTopLeft().getX() + location.getTopRight().getX()
                + location.getBottomRight().getX() + location.getBottomLeft().getX()) / 4f;
        float y = (location.getTopLeft().getY() + location.getTopRight().getY()
                + location.getBottomRight().getY() + location.getBottomLeft().getY()) / 4f;
        // Rect.contains includes the edges.
        return rect.contains(new Point(x, y));
    }
}
