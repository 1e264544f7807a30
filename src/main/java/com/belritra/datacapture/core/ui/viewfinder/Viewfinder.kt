/*
 * Implementations expose their native counterpart to the native layer through _viewfinderImpl.
 */
package com.belritra.datacapture.core.ui.viewfinder

import com.belritra.datacapture.core.internal.sdk.ui.viewfinder.NativeViewfinder

/**
 * A guide drawn over the preview to show the user where to point the camera.
 */
interface Viewfinder {
    fun _viewfinderImpl(): NativeViewfinder
}
