/*
 * Nine anchor points on a three-by-three grid, with rows top, center and bottom and columns left,
 * center and right.
 */
package com.belritra.datacapture.core.common.geometry

/**
 * A point of a shape (its corners, the middles of its sides, its centre) that a view is placed on.
 */
enum class Anchor {
    TOP_LEFT,
    TOP_CENTER,
    TOP_RIGHT,
    CENTER_LEFT,
    CENTER,
    CENTER_RIGHT,
    BOTTOM_LEFT,
    BOTTOM_CENTER,
    BOTTOM_RIGHT
}
