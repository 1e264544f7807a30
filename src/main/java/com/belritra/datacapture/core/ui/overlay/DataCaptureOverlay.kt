/*
 * The public face of an overlay; _dataCaptureOverlayImpl gives the native overlay that
 * DataCaptureView adds and removes.
 */
package com.belritra.datacapture.core.ui.overlay

import com.belritra.datacapture.core.internal.sdk.ui.overlay.NativeDataCaptureOverlay

/**
 * An overlay that a [com.belritra.datacapture.core.ui.DataCaptureView] shows over the camera preview.
 */
interface DataCaptureOverlay {
    fun _dataCaptureOverlayImpl(): NativeDataCaptureOverlay
}
