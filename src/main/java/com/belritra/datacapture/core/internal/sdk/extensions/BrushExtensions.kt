package com.belritra.datacapture.core.internal.sdk.extensions

import com.belritra.datacapture.core.internal.sdk.ui.style.NativeBrush
import com.belritra.datacapture.core.ui.style.Brush

/**
 * Wraps a brush the native layer made.
 */
fun Brush.Companion.of(native: NativeBrush): Brush =
    Brush(native.fillColor, native.strokeColor, native.strokeWidth)
