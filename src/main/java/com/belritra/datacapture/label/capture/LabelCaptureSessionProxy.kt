/*
 * Declares the read-only proxy view of a native label capture session: its captured labels, frame
 * ids and JSON form.
 */
package com.belritra.datacapture.label.capture

import com.belritra.datacapture.label.data.CapturedLabel
import com.belritra.datacapture.label.internal.module.capture.NativeLabelCaptureSession
import com.belritra.datacapture.tools.internal.sdk.ProxyAdapter
import com.belritra.datacapture.tools.internal.sdk.ProxyFunction

@ProxyAdapter(NativeLabelCaptureSession::class)
interface LabelCaptureSessionProxy {
    /**
     * nativeName names the native getter where it differs from the property, as getLabels does for
     * capturedLabels.
     */
    @get:ProxyFunction(nativeName = "getLabels", property = "capturedLabels")
    val capturedLabels: List<CapturedLabel>

    @get:ProxyFunction(nativeName = "getFrameSeqIdAndroid", property = "frameSequenceId")
    val frameSequenceId: Long

    @get:ProxyFunction(nativeName = "getLastFrameId", property = "lastProcessedFrameId")
    val lastProcessedFrameId: Int

    @ProxyFunction
    fun toJson(): String
}
