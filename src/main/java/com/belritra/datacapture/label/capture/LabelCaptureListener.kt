/*
 * Defines the callbacks a label capture raises: observation start and stop when a listener is
 * added or removed, and session updates with frame data. Every method defaults to a no-op, so an
 * implementer overrides only what it needs.
 */
package com.belritra.datacapture.label.capture

import com.belritra.datacapture.core.data.FrameData
import com.belritra.datacapture.label.internal.module.capture.NativeLabelCaptureListener
import com.belritra.datacapture.tools.internal.sdk.ProxyFunction
import com.belritra.datacapture.tools.internal.sdk.ProxyReversedAdapter

@ProxyReversedAdapter(owner = LabelCapture::class, value = NativeLabelCaptureListener::class)
interface LabelCaptureListener {

    @ProxyFunction
    fun onObservationStarted(mode: LabelCapture) = Unit

    @ProxyFunction
    fun onObservationStopped(mode: LabelCapture) = Unit

    @ProxyFunction
    fun onSessionUpdated(
        mode: LabelCapture,
        session: LabelCaptureSession,
        data: FrameData
    ) = Unit
}
