/*
 * A float coordinate pair; equality compares both coordinates.
 */
package com.belritra.datacapture.core.common.geometry

data class Point(val x: Float, val y: Float)
