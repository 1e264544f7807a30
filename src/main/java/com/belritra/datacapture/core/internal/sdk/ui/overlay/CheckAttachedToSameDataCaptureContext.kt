/*
 * Compares the contexts by identity, so only the very same instance passes, and builds message
 * only when throwing. A view and a mode that both have no context also pass.
 */
package com.belritra.datacapture.core.internal.sdk.ui.overlay

import com.belritra.datacapture.core.capture.DataCaptureMode
import com.belritra.datacapture.core.ui.DataCaptureView

/**
 * Throws [IllegalStateException] with [message] when [view] shows another context than the one
 * this mode is attached to. A null view passes.
 */
fun DataCaptureMode.checkAttachedToSameDataCaptureContext(view: DataCaptureView?, message: () -> String) {
    if (view != null && view.dataCaptureContext !== dataCaptureContext) {
        throw IllegalStateException(message())
    }
}
