// Stands in for the engine's ID recognition (no recognition from pixels): see the class comment.
package com.belritra.datacapture.id.internal.module.capture;

import com.belritra.datacapture.core.common.geometry.Quadrilateral;
import com.belritra.datacapture.core.internal.sdk.capture.NativeDataCaptureMode;
import com.belritra.datacapture.core.internal.sdk.data.NativeFrameData;
import com.belritra.datacapture.id.internal.module.NativeIdCaptureBackend;
import com.belritra.datacapture.id.internal.module.data.NativeCapturedId;
import com.belritra.datacapture.id.internal.module.data.NativeIdDocumentReader;
import com.belritra.datacapture.id.internal.module.data.NativeLocalizedOnlyId;
import com.belritra.datacapture.id.internal.module.data.NativeRejectedId;
import com.belritra.datacapture.id.internal.module.data.NativeVizResult;
import com.belritra.datacapture.id.internal.module.settings.NativeIdCaptureSettings;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The ID step. It stands in for the engine's recognition: nothing is read from pixels here; each
 * frame carries the ID document a recognizer would have found (its ID document JSON), and this
 * step decides from that content and the applied settings what the frame gives:
 * a document partly in view is localized only (and times out once it stays so for longer than the
 * capture timeout); a document in view is captured when its VIZ (read through the backend) or an
 * MRZ or barcode result gives data, and rejected otherwise. Without a backend (no BlinkID) the VIZ
 * is not read, so only MRZ and barcode data can capture a document.
 */
public final class NativeIdCapture extends NativeDataCaptureMode {
    /**
     * One session is reused for every frame and cleared at the start of each, so listeners must
     * read it during their callback.
     */
    private final NativeIdCaptureSession session = new NativeIdCaptureSession();
    /**
     * Copy-on-write lets processFrame iterate the listeners while another thread adds one; each
     * loop sees the list as it was when the loop began.
     */
    private final CopyOnWriteArrayList<NativeIdCaptureListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Volatile because setFeedback takes no lock, while emits happen inside the synchronized
     * processFrame.
     */
    private volatile NativeIdCaptureFeedback feedback = NativeIdCaptureFeedback.create();
    /**
     * Written only in applySettings and read in processFrame, both under the object's lock.
     */
    private NativeIdCaptureBackend backend;
    private long captureTimeoutMillis;
    /** Timestamp of the first frame of the current localized-only run, -1 outside one. */
    private long localizedSince = -1;

    NativeIdCapture() {}

    public NativeDataCaptureMode asDataCaptureMode() { return this; }

    public NativeIdCaptureSession getSession() { return session; }

    public void addListenerAsync(NativeIdCaptureListener listener) {
        // addIfAbsent turns a repeated add into a no-op, so onObservationStarted runs once per
        // distinct listener, on the calling thread, before this returns.
        if (listeners.addIfAbsent(listener)) {
            listener.onObservationStarted(this);
        }
    }

    public void setFeedback(NativeIdCaptureFeedback feedback) { this.feedback = feedback; }

    public synchronized void applySettings(NativeIdCaptureSettings settings, NativeIdCaptureBackend backend) {
        this.captureTimeoutMillis = settings.getCaptureTimeoutMillis();
        this.backend = backend;
    }

    public synchronized void reset() {
        // Ends any localized-only run, so the next out-of-view frame starts a fresh timeout
        // window.
        localizedSince = -1;
        session.clear();
    }

    @Override
    public synchronized void processFrame(NativeFrameData frame) {
        // Cleared first so that every return path, including a frame with no document, leaves
        // nothing from the previous frame.
        session.clear();
        // A frame with no document ends the localized-only run and notifies no one.
        if (frame.getIdDocumentJson() == null) {
            localizedSince = -1;
            return;
        }
        JSONObject document;
        Quadrilateral location;
        NativeCapturedId id;
        try {
            document = new JSONObject(frame.getIdDocumentJson());
            location = NativeIdDocumentReader.readQuadrilateral(document.getJSONArray("location"));
            id = NativeCapturedId.fromDocumentJson(document);
        } catch (JSONException | RuntimeException e) {
            // Any parse problem is reported as a PARSING error, including a missing "location"
            // array or a malformed result object; a null message shows as "null". The
            // localized-only run is left as it was.
            fail(new NativeIdCaptureError(NativeIdCaptureError.Type.PARSING,
                    "Unreadable ID document: " + e.getMessage()), frame);
            return;
        }

        // A missing "inView" key counts as in view.
        if (!document.optBoolean("inView", true)) {
            if (localizedSince < 0) localizedSince = frame.getTimestamp();
            // With a 5000 ms timeout and a run starting at 1000, frames at 3000 and 6000 are
            // localized (elapsed 2000 and 5000, not above the limit). A frame at 6001 times out.
            // With a timeout of 0, only the run's first frame is localized.
            if (frame.getTimestamp() - localizedSince > captureTimeoutMillis) {
                // Reset before the listeners are told, so the next out-of-view frame starts a new
                // run; the session stays empty for this frame.
                localizedSince = -1;
                feedback.emit(NativeIdCaptureFeedbackAction.ID_CAPTURE_TIMEOUT);
                for (NativeIdCaptureListener listener : listeners) {
                    listener.onIdCaptureTimedOut(this, session, frame);
                }
            } else {
                session.setLocalizedOnlyId(NativeLocalizedOnlyId.create(location));
                for (NativeIdCaptureListener listener : listeners) {
                    listener.onIdLocalized(this, session, frame);
                }
            }
            return;
        }

        if (backend != null) {
            try {
                // A null result is accepted and leaves the decision to MRZ or barcode data.
                id.setVizResult(backend.recognizeViz(frame));
            } catch (NativeIdCaptureError e) {
                fail(e, frame);
                return;
            } catch (RuntimeException e) {
                // Other runtime failures become UNDEFINED; String.valueOf turns a missing message
                // into "null".
                fail(new NativeIdCaptureError(NativeIdCaptureError.Type.UNDEFINED, String.valueOf(e.getMessage())), frame);
                return;
            }
        }
        // Only an in-view frame whose VIZ step succeeded ends the localized-only run, because the
        // error paths above return first.
        localizedSince = -1;
        // A VIZ counts as data when its first name, last name, full name or document number is
        // non-empty. A VIZ holding only a date of birth, with no MRZ or barcode result, is
        // rejected.
        if (hasData(id.getVizResult()) || id.hasMrzOrBarcodeResult()) {
            session.setNewlyCapturedId(id);
            feedback.emit(NativeIdCaptureFeedbackAction.ID_CAPTURED);
            for (NativeIdCaptureListener listener : listeners) {
                listener.onIdCaptured(this, session, frame);
            }
        } else {
            // The rejected ID keeps only the document's location.
            session.setNewlyRejectedId(NativeRejectedId.create(location));
            feedback.emit(NativeIdCaptureFeedbackAction.ID_REJECTED);
            for (NativeIdCaptureListener listener : listeners) {
                listener.onIdRejected(this, session, frame);
            }
        }
    }

    /**
     * Errors set no other session value and emit no feedback.
     */
    private void fail(NativeIdCaptureError error, NativeFrameData frame) {
        session.setError(error);
        for (NativeIdCaptureListener listener : listeners) {
            listener.onErrorEncountered(this, session, frame);
        }
    }

    private static boolean hasData(NativeVizResult viz) {
        return viz != null && (notEmpty(viz.getFirstName()) || notEmpty(viz.getLastName())
                || notEmpty(viz.getFullName()) || notEmpty(viz.getDocumentNumber()));
    }

    private static boolean notEmpty(String value) {
        return value != null && !value.isEmpty();
    }
}
