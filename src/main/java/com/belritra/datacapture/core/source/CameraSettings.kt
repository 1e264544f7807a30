/*
 * Each property reads and writes the native settings directly, with nothing cached here, and _impl
 * returns that same instance, so a change made on either side is seen by the other. Every
 * CameraSettings creates its own native settings.
 */
package com.belritra.datacapture.core.source

import com.belritra.datacapture.core.internal.module.source.NativeCameraSettings

/**
 * Settings for the camera that feeds a capture context.
 */
class CameraSettings {
    private val impl: NativeCameraSettings = NativeCameraSettings.create()

    fun _impl(): NativeCameraSettings = impl

    var preferredResolution: VideoResolution
        get() = impl.preferredResolution
        set(value) { impl.preferredResolution = value }

    var focusGestureStrategy: FocusGestureStrategy
        get() = impl.focusGestureStrategy
        set(value) { impl.focusGestureStrategy = value }

    var shouldPreferSmoothAutoFocus: Boolean
        get() = impl.shouldPreferSmoothAutoFocus
        set(value) { impl.shouldPreferSmoothAutoFocus = value }
}
