/*
 * Set through CameraSettings.preferredResolution; FULL_HD is the only fixed choice.
 */
package com.belritra.datacapture.core.source

/**
 * The camera resolution a mode prefers; AUTO lets the camera choose.
 */
enum class VideoResolution {
    AUTO,
    FULL_HD
}
