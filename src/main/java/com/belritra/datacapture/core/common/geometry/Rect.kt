package com.belritra.datacapture.core.common.geometry

/**
 * An axis-aligned rectangle given by its top-left corner and its size.
 */
data class Rect(val origin: Point, val width: Float, val height: Float) {
    /**
     * Whether the point lies inside the rectangle (edges included).
     */
    fun contains(point: Point): Boolean =
        point.x in origin.x..origin.x + width && point.y in origin.y..origin.y + height
}
