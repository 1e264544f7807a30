/*
 * Lets any location selection hand its native form to the modes.
 */
package com.belritra.datacapture.core.area

import com.belritra.datacapture.core.internal.sdk.area.NativeLocationSelection

/**
 * Limits where in the frame a mode takes its content from.
 */
interface LocationSelection {
    fun _locationSelectionImpl(): NativeLocationSelection
}
