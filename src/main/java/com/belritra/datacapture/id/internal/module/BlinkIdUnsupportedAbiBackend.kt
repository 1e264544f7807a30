/*
 * Fails every VIZ request with an initialization error, so NativeIdCapture reports
 * onErrorEncountered for every in-view frame. Frames whose document is only partly in view never
 * reach a backend.
 */
package com.belritra.datacapture.id.internal.module

import com.belritra.datacapture.core.internal.sdk.data.NativeFrameData
import com.belritra.datacapture.id.internal.module.capture.NativeIdCaptureError
import com.belritra.datacapture.id.internal.module.data.NativeVizResult

/**
 * The backend when the BlinkID classes are present but their native code does not load on this
 * device's ABI: every frame it is given reports the initialization error.
 */
class BlinkIdUnsupportedAbiBackend : NativeIdCaptureBackend {
    override fun recognizeViz(frame: NativeFrameData): NativeVizResult? =
        throw NativeIdCaptureError(
            NativeIdCaptureError.Type.INITIALIZATION,
            "BlinkID cannot run on this device's ABI: its native library failed to load."
        )
}
