/*
 * Read and set through CameraSettings.focusGestureStrategy.
 */
package com.belritra.datacapture.core.source

/**
 * What a tap to focus does: focus once (MANUAL), or hold the focus until the next capture.
 */
enum class FocusGestureStrategy {
    MANUAL,
    MANUAL_UNTIL_CAPTURE
}
