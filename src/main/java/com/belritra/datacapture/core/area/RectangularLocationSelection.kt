/*
 * Public rectangular selection that holds only its native selection.
 */
package com.belritra.datacapture.core.area

import com.belritra.datacapture.core.common.geometry.Rect
import com.belritra.datacapture.core.internal.sdk.area.NativeLocationSelection

/**
 * Takes only the content whose center lies in the rectangle (frame coordinates).
 */
class RectangularLocationSelection internal constructor(
    private val impl: NativeLocationSelection
) : LocationSelection {

    /**
     * Apps build one from a rectangle; the internal constructor lets deserializers wrap a native
     * selection they have already read.
     */
    constructor(rect: Rect) : this(NativeLocationSelection.withRect(rect))

    override fun _locationSelectionImpl(): NativeLocationSelection = impl
}
