package com.belritra.datacapture.id.capture

import com.belritra.datacapture.core.data.FrameData
import com.belritra.datacapture.id.internal.module.capture.NativeIdCaptureListener
import com.belritra.datacapture.tools.internal.sdk.ProxyFunction
import com.belritra.datacapture.tools.internal.sdk.ProxyReversedAdapter

/**
 * The id capture listener is used for the observation and listening to the recognition process of
 * [IdCapture] mode.
 *
 * It is possible to set multiple listeners to the mode, as long as they are not the same instance
 * of the listener.
 *
 * This listener does not ensure that callbacks will be received on the main thread.
 */
@ProxyReversedAdapter(
    value = NativeIdCaptureListener::class,
    provided = true,
    owner = IdCapture::class
)
/**
 * Every callback has an empty default body, so an implementation overrides only the events it
 * needs. IdCapture keeps listeners in a set, so one instance receives each event once no matter
 * how often it is added. Set membership follows equals and hashCode. onObservationStarted and
 * onObservationStopped are sent only when a listener is actually added or removed. Events reach
 * the listeners through a composite listener that iterates a copy-on-write snapshot. A listener
 * can therefore add or remove listeners from inside a callback without disturbing the current
 * dispatch, and the change applies from the next event. The composite holds the mode weakly, so no
 * callbacks arrive once the mode has been collected. Callbacks may run on a background thread, so
 * work that touches views must be moved to the main thread.
 */
public interface IdCaptureListener {

    /**
     * It is called when the id document has been identified and partially captured.
     *
     * @param mode the [IdCapture] that is used during the recognition process
     * @param session [IdCaptureSession] with the information about the current recognition session
     * @param data the original [FrameData] that has been used during this recognition process
     */
    @ProxyFunction
    public fun onIdLocalized(mode: IdCapture, session: IdCaptureSession, data: FrameData) {}

    /**
     * Called when a document has been recognized and captured completely.
     *
     * If there is an enabled result -> {@link DataCaptureMode#setEnabled(boolean)}, and further
     * result processing must be performed, it is necessary to disable it until that processing is
     * finished. Once that's done it should be enabled again for the further result listening.
     * The disabling of the result makes that the new frame will not be processed and such result
     * will not be signalized.
     *
     * Note: Disabling the mode from inside the callback is not allowed.
     *
     * @param mode the [IdCapture] that is used during the recognition process
     * @param session [IdCaptureSession] with the information about the current
     * recognition session
     * @param data the original [FrameData] that has been used during this
     * recognition process
     */
    @ProxyFunction
    public fun onIdCaptured(mode: IdCapture, session: IdCaptureSession, data: FrameData) {}

    /**
     * Called when a document recognition has been rejected because there was not enough data to
     * parse the document. See [IdCaptureRejectionReason] for possible reasons why identity
     * capture might be rejected.
     *
     * If there is an enabled result -> {@link DataCaptureMode#setEnabled(boolean)}, and further
     * result processing must be performed, it is necessary to disable it until that processing is
     * finished. Once that's done it should be enabled again for the further result listening.
     * The disabling of the result makes that the new frame will not be processed and such result
     * will not be signalized.
     *
     * Note: Disabling the mode from inside the callback is not allowed.
     *
     * @param mode the [IdCapture] that is used during the recognition process
     * @param session [IdCaptureSession] with the information about the current
     * recognition session
     * @param data the original [FrameData] that has been used during this
     * recognition process
     */
    @ProxyFunction
    public fun onIdRejected(mode: IdCapture, session: IdCaptureSession, data: FrameData) {}

    /**
     * Called when timeout error happened.
     *
     * If there is an enabled result -> {@link DataCaptureMode#setEnabled(boolean)}, and further
     * result processing must be performed, it is necessary to disable it until that processing is
     * finished. Once that's done it should be enabled again for the further result listening.
     * The disabling of the result makes that the new frame will not be processed and such result
     * will not be signalized.
     *
     * Note: Disabling the mode from inside the callback is not allowed.
     *
     * @param mode the [IdCapture] that is used during the recognition process
     * @param session [IdCaptureSession] with the information about the current
     * recognition session
     * @param data the original [FrameData] that has been used during this
     * recognition process
     */
    @ProxyFunction
    public fun onIdCaptureTimedOut(
        mode: IdCapture,
        session: IdCaptureSession,
        data: FrameData
    ) {}

    /**
     * Called when an unexpected error is encountered.
     *
     * Note: Disabling the mode from inside the callback is not allowed.
     *
     * @param mode the [IdCapture] that is used during the recognition process
     * @param error the error encountered
     * @param session [IdCaptureSession] with the information about the current
     * recognition session
     * @param data the original [FrameData] that has been used during this
     * recognition process
     */
    @ProxyFunction
    public fun onErrorEncountered(
        mode: IdCapture,
        error: Throwable,
        session: IdCaptureSession,
        data: FrameData
    ) {}

    /**
     * @suppress
     */
    @ProxyFunction
    public fun onObservationStarted(mode: IdCapture) {}

    /**
     * @suppress
     */
    @ProxyFunction
    public fun onObservationStopped(mode: IdCapture) {}
}
