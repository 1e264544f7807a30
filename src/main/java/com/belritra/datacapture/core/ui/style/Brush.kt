/*
 * A value type compared by its three fields; the empty companion exists so that Brush.of can
 * extend it.
 */
package com.belritra.datacapture.core.ui.style

import com.belritra.datacapture.core.internal.sdk.ui.style.NativeBrush

/**
 * How an overlay draws a shape: fill and stroke colours (ARGB) and the stroke width.
 */
data class Brush(val fillColor: Int, val strokeColor: Int, val strokeWidth: Float) {

    fun _impl(): NativeBrush = NativeBrush(fillColor, strokeColor, strokeWidth)

    companion object
}
