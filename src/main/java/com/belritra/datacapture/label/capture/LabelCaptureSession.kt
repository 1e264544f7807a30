package com.belritra.datacapture.label.capture

import com.belritra.datacapture.core.internal.sdk.annotations.Mockable
import com.belritra.datacapture.label.data.CapturedLabel
import com.belritra.datacapture.label.internal.module.capture.NativeLabelCaptureSession

/**
 * The capture session, representing the current state of a single capture process.
 */
@Mockable
class LabelCaptureSession(getImpl: () -> NativeLabelCaptureSession) :
    LabelCaptureSessionProxy {

    /**
     * The lazy delegate runs getImpl only on first access, and only once. Later property reads and
     * toJson reuse the same adapter.
     */
    private val adapter = lazy { LabelCaptureSessionProxyAdapter(getImpl()) }
    override fun toJson(): String {
        // The JSON comes from the native session at call time, so it reflects whatever frame that
        // session currently holds.
        return adapter.value.toJson()
    }

    /**
     * A list of all the labels captured in the current frame. Each label holds the list of
     * capture barcodes ([CapturedLabelField.value]) and optionally captured texts
     * ([CapturedLabelField.text]) for each of its fields.
     */
    override val capturedLabels: List<CapturedLabel>
        get() = adapter.value.capturedLabels

    /**
     * The frame sequence ID of the previous frame that the LabelCapture instance processed.
     */
    override val frameSequenceId: Long
        get() = adapter.value.frameSequenceId

    /**
    Get the id of the last processed frame.
    */
    override val lastProcessedFrameId: Int
        get() = adapter.value.lastProcessedFrameId
}
