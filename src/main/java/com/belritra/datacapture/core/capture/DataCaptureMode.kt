/*
 * Contract between a context and its modes: the native mode to run, and a back-reference that the
 * context keeps set.
 */
package com.belritra.datacapture.core.capture

import com.belritra.datacapture.core.internal.sdk.capture.NativeDataCaptureMode

/**
 * A capture mode that a [DataCaptureContext] runs on the frames it receives.
 */
interface DataCaptureMode {
    /**
     * The context the mode is attached to, if any.
     */
    val dataCaptureContext: DataCaptureContext?

    fun _dataCaptureModeImpl(): NativeDataCaptureMode

    /**
     * Called by DataCaptureContext.addMode and removeMode.
     */
    fun _setDataCaptureContext(dataCaptureContext: DataCaptureContext?)
}
