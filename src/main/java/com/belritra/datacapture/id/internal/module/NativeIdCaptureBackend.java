package com.belritra.datacapture.id.internal.module;

import com.belritra.datacapture.core.internal.sdk.data.NativeFrameData;
import com.belritra.datacapture.id.internal.module.capture.NativeIdCaptureError;
import com.belritra.datacapture.id.internal.module.data.NativeVizResult;

/**
 * The recognizer the ID step hands each frame showing a document in full view, for the document's
 * visual inspection zone (VIZ).
 */
public interface NativeIdCaptureBackend {
    /**
     * Reads the VIZ of the document the frame carries (its ID document JSON's "viz" object).
     *
     * @return the VIZ read, or null when the frame shows no visual zone to read
     * @throws NativeIdCaptureError when the backend cannot work or recognition fails
     */
    NativeVizResult recognizeViz(NativeFrameData frame) throws NativeIdCaptureError;
}
