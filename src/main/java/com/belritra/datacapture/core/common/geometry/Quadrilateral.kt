/*
 * Four named corner points of a shape, with a containment test.
 */
package com.belritra.datacapture.core.common.geometry

data class Quadrilateral(
    val topLeft: Point,
    val topRight: Point,
    val bottomRight: Point,
    val bottomLeft: Point
) {
    /**
     * Whether the point lies inside the box spanned by the four corners.
     */
    fun contains(point: Point): Boolean {
        val xs = listOf(topLeft.x, topRight.x, bottomRight.x, bottomLeft.x)
        val ys = listOf(topLeft.y, topRight.y, bottomRight.y, bottomLeft.y)
        // Tests the axis-aligned bounding box, edges included, so for a tilted shape a point near
        // a corner of the box but outside the shape still counts.
        return point.x in xs.min()..xs.max() && point.y in ys.min()..ys.max()
    }
}
