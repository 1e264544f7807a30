/*
 * With FRACTION, 0.5 means half the size of what is measured.
 */
package com.belritra.datacapture.core.common.geometry

/**
 * The unit of a [FloatWithUnit]: pixels, density-independent pixels, or a fraction of the size of
 * the thing measured (e.g. the view an offset moves).
 */
enum class MeasureUnit {
    PIXEL,
    DIP,
    FRACTION
}
