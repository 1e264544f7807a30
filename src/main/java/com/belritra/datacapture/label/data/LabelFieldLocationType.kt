/*
 * A three-by-three grid of regions plus the whole label; settings JSON writes them in camel case,
 * for example topLeft.
 */
package com.belritra.datacapture.label.data

/**
 * The named regions of a label where a field can be placed.
 */
enum class LabelFieldLocationType {
    TOP_LEFT,
    TOP,
    TOP_RIGHT,
    LEFT,
    CENTER,
    RIGHT,
    BOTTOM_LEFT,
    BOTTOM,
    BOTTOM_RIGHT,
    WHOLE_LABEL
}
