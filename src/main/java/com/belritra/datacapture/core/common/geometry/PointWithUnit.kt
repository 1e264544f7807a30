package com.belritra.datacapture.core.common.geometry

/**
 * A point (or offset) whose coordinates each carry their [MeasureUnit].
 */
data class PointWithUnit(val x: FloatWithUnit, val y: FloatWithUnit)
