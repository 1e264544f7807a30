/*
 * Reads a VIZ per frame by handing the document's "viz" JSON to a BlinkIdRecognizer, which runs
 * both recognizers that live as long as the backend. It then maps the stored result of one
 * recognizer into a native VIZ result. A frame with no document JSON, or no "viz" object, gives
 * null. A failed recognition is thrown as a parsing error, which NativeIdCapture reports through
 * onErrorEncountered.
 */
package com.belritra.datacapture.id.internal.module

import com.belritra.datacapture.core.internal.sdk.data.NativeFrameData
import com.belritra.datacapture.id.data.SupportedSides
import com.belritra.datacapture.id.internal.module.capture.NativeIdCaptureError
import com.belritra.datacapture.id.internal.module.data.NativeVizResult
import com.microblink.blinkid.entities.recognizers.blinkid.generic.BlinkIdMultiSideRecognizer
import com.microblink.blinkid.entities.recognizers.blinkid.generic.BlinkIdSingleSideRecognizer
import com.microblink.blinkid.image.Image
import org.json.JSONObject
import xq.BlinkIdRecognizer

/**
 * The ID step's VIZ backend on BlinkID: runs a single-side and a multi-side recognizer on the image
 * of each frame's document and maps the result read back from them, the multi-side one when the
 * document showed its back side.
 */
class BlinkIdBackend : NativeIdCaptureBackend {
    /**
     * Both recognizers are built once and reused for every frame. After each run, their results
     * are read from the recognizers themselves, not from recognizeImage's return value.
     */
    private val singleSideRecognizer = BlinkIdSingleSideRecognizer()
    private val multiSideRecognizer = BlinkIdMultiSideRecognizer()
    private val recognizer = BlinkIdRecognizer(singleSideRecognizer, multiSideRecognizer)

    override fun recognizeViz(frame: NativeFrameData): NativeVizResult? {
        // optJSONObject gives null when "viz" is missing or is not an object, so such a frame
        // returns null and its capture rests on MRZ or barcode data.
        val viz = frame.idDocumentJson?.let { JSONObject(it).optJSONObject("viz") } ?: return null

        val result = recognizer.recognizeImage(Image(viz))
        if (result is BlinkIdResult.Failure) {
            // The message is the throwable's toString, which starts with its class name.
            throw NativeIdCaptureError(NativeIdCaptureError.Type.PARSING, result.throwable.toString())
        }
        val multiSideResult = multiSideRecognizer.result
        // When this check on the multi-side result holds, the single-side result is used, with its
        // sides left as mapped; otherwise the multi-side result is used and marked as covering
        // front and back.
        return if (multiSideResult.s().w()) {
            singleSideRecognizer.result.toNativeVizResult()
        } else {
            multiSideResult.toNativeVizResult().apply { capturedSides = SupportedSides.FRONT_AND_BACK }
        }
    }

    /** Touched by blinkIdBackendOrNull so that the class is loaded before it is built. */
    companion object
}
