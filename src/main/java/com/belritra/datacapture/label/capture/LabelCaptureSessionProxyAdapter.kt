package com.belritra.datacapture.label.capture

import com.belritra.datacapture.label.data.CapturedLabel
import com.belritra.datacapture.label.internal.module.capture.NativeLabelCaptureSession
import com.belritra.datacapture.label.internal.sdk.LabelNativeTypeFactory
import com.belritra.datacapture.tools.internal.sdk.ProxyCache
import com.belritra.datacapture.tools.internal.sdk.getGlobalProxyCache

/**
 * The capture session, representing the current state of a single capture process.
 */
class LabelCaptureSessionProxyAdapter internal constructor(
    private val _NativeLabelCaptureSession: NativeLabelCaptureSession,
    internal val proxyCache: ProxyCache = getGlobalProxyCache()) : LabelCaptureSessionProxy {


    /**
     * A list of all the labels captured in the current frame. Each label holds the list of
     * capture barcodes ([CapturedLabelField.value]) and optionally captured texts
     * ([CapturedLabelField.text]) for each of its fields.
     */
    override val capturedLabels: List<CapturedLabel>
        get() = LabelNativeTypeFactory.convertCapturedLabels(_NativeLabelCaptureSession.labels)

    /**
     * The frame sequence ID of the previous frame that the LabelCapture instance processed.
     */
    override val frameSequenceId: Long
        get() = _NativeLabelCaptureSession.frameSeqIdAndroid

    /**
    Get the id of the last processed frame.
    */
    override val lastProcessedFrameId: Int
        get() = _NativeLabelCaptureSession.lastFrameId

    /**
     * Nothing is cached here. Every property and this method read the wrapped native session at
     * the moment of the call, so successive reads can differ as the session advances.
     */
    override fun toJson(): String {
        // Serialization happens entirely on the native side. This wrapper adds no fields and does
        // no formatting.
        return _NativeLabelCaptureSession.toJson()
    }
}
