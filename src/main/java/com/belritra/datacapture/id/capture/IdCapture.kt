package com.belritra.datacapture.id.capture

import com.belritra.datacapture.core.capture.DataCaptureContext
import com.belritra.datacapture.core.capture.DataCaptureMode
import com.belritra.datacapture.core.data.FrameData
import com.belritra.datacapture.core.internal.sdk.capture.NativeDataCaptureMode
import com.belritra.datacapture.core.internal.sdk.capture.NativeFeedback
import com.belritra.datacapture.core.source.CameraSettings
import com.belritra.datacapture.core.source.FocusGestureStrategy
import com.belritra.datacapture.core.source.VideoResolution
import com.belritra.datacapture.id.capture.serialization.IdCaptureDeserializer
import com.belritra.datacapture.id.internal.module.NativeIdCaptureBackend
import com.belritra.datacapture.id.internal.module.capture.NativeIdCapture
import com.belritra.datacapture.id.internal.module.capture.NativeIdCaptureCreator
import com.belritra.datacapture.id.internal.module.capture.NativeIdCaptureFeedback
import com.belritra.datacapture.id.internal.module.capture.NativeIdCaptureFeedbackAction
import com.belritra.datacapture.tools.internal.sdk.NativeImpl
import com.belritra.datacapture.tools.internal.sdk.ProxyFunction
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArraySet

/**
 * The IdCapture is a mode that is used to perform id document recognition.
 *
 * You can create an IdCapture instance in order to recognize an ID Document.
 * The mode needs to be added to a [DataCaptureContext] by calling `addMode`.
 */
public class IdCapture internal constructor(impl: NativeIdCapture) : DataCaptureMode, IdCaptureProxy {

    /**
     * Declared before the init block because the init block reaches the native object through this
     * adapter.
     */
    private val proxyAdapter = IdCaptureProxyAdapter(impl)
    private var _dataCaptureContext: DataCaptureContext? = null

    /**
     * Copy-on-write lets listeners be added or removed while a callback is iterating, even from
     * another thread. Iteration sees a snapshot, and adding the same instance twice keeps one
     * entry.
     */
    internal val listeners: MutableSet<IdCaptureListener> = CopyOnWriteArraySet()

    public var feedback: IdCaptureFeedback = IdCaptureFeedback.defaultFeedback()
        set(value) {
            // The native side is rebuilt only when this property is reassigned. Changing a
            // Feedback field on the current object still takes effect, because emission reads that
            // object at emit time.
            field = value
            setNativeFeedback(value)
        }

    /**
     * The mode's session of incoming camera data.
     */
    private val session: IdCaptureSession = IdCaptureSession { impl.session }

    /**
     * Registers one composite listener with the native mode. Later addListener and removeListener
     * calls only change the local set and never reach the native side.
     */
    init {
        impl.addListenerAsync(
            IdCaptureListenerReversedAdapter(
                CompositeListener(this),
                this
            )
        )
        // The property initializer does not run the setter, so the initial default feedback has to
        // be pushed to the native mode here.
        setNativeFeedback(feedback)
    }

    public fun _session(): IdCaptureSession = session

    @NativeImpl
    override fun _impl(): NativeIdCapture = proxyAdapter._impl()

    @NativeImpl
    override fun _dataCaptureModeImpl(): NativeDataCaptureMode = proxyAdapter._dataCaptureModeImpl()

    /**
     * Sets whether the mode is enabled or not.
     *
     * This is useful for the temporal disabling of the mode.
     */
    @ProxyFunction(property = "isEnabled")
    override var isEnabled: Boolean
        get() = proxyAdapter.isEnabled
        set(value) {
            proxyAdapter.isEnabled = value
        }

    /**
     * The mode's attached [DataCaptureContext].
     *
     * @return The data capture context, if attached.
     */
    public override val dataCaptureContext: DataCaptureContext?
        get() = _dataCaptureContext

    override fun _setDataCaptureContext(dataCaptureContext: DataCaptureContext?) {
        _dataCaptureContext = dataCaptureContext
    }

    /**
     * Adds a listener to get informed whenever a document has been recognized.
     */
    public fun addListener(listener: IdCaptureListener) {
        // onObservationStarted fires only when the listener was not already present, so a
        // duplicate add produces no second callback.
        if (listeners.add(listener)) {
            listener.onObservationStarted(this)
        }
    }

    /**
     * Updates the mode with a new settings.
     */
    public fun applySettings(settings: IdCaptureSettings) {
        // The backend is resolved again here. Null is passed when the BlinkID classes are absent.
        _impl().applySettings(settings._impl(), blinkIdBackendOrNull())
    }

    /**
     * Removes a listener that was previously added, so that it won't receive any further updates.
     */
    public fun removeListener(listener: IdCaptureListener) {
        if (listeners.remove(listener)) {
            listener.onObservationStopped(this)
        }
    }

    /**
     * Resets current id capture state.
     */
    public fun reset() {
        _impl().reset()
    }

    private fun setNativeFeedback(feedback: IdCaptureFeedback) {
        // A new native feedback object is built each time, and all three actions are registered on
        // it. Every action is always mapped, even when its Feedback is silent.
        _impl().setFeedback(NativeIdCaptureFeedback.create().apply {
            registerFeedbackForAction(
                nativeFeedback(feedback, IdCaptureFeedback.Action.ID_CAPTURED),
                NativeIdCaptureFeedbackAction.ID_CAPTURED
            )
            registerFeedbackForAction(
                nativeFeedback(feedback, IdCaptureFeedback.Action.ID_REJECTED),
                NativeIdCaptureFeedbackAction.ID_REJECTED
            )
            registerFeedbackForAction(
                nativeFeedback(feedback, IdCaptureFeedback.Action.ID_CAPTURE_TIMEOUT),
                NativeIdCaptureFeedbackAction.ID_CAPTURE_TIMEOUT
            )
        })
    }

    // Emits the feedback currently configured for the given action.
    private fun nativeFeedback(
        feedback: IdCaptureFeedback,
        action: IdCaptureFeedback.Action
    ): NativeFeedback = object : NativeFeedback() {
        override fun emit() {
            // Looks up the action's Feedback when it is emitted, not when it is registered, so
            // replacing idCaptured or a similar field on this object needs no re-registration.
            feedback.getFeedbackByAction(action).emit()
        }
    }

    private class CompositeListener(owner: IdCapture) : IdCaptureListener {
        /**
         * Held weakly so the native-held listener does not keep this mode alive. Once the mode is
         * collected, every callback becomes a no-op.
         */
        private val owner = WeakReference(owner)

        override fun onIdLocalized(mode: IdCapture, session: IdCaptureSession, data: FrameData) {
            owner.get()?.listeners?.forEach {
                it.onIdLocalized(mode, session, data)
            }
        }

        override fun onIdCaptured(mode: IdCapture, session: IdCaptureSession, data: FrameData) {
            owner.get()?.listeners?.forEach {
                it.onIdCaptured(mode, session, data)
            }
        }

        override fun onIdRejected(mode: IdCapture, session: IdCaptureSession, data: FrameData) {
            owner.get()?.listeners?.forEach {
                it.onIdRejected(mode, session, data)
            }
        }

        override fun onIdCaptureTimedOut(mode: IdCapture, session: IdCaptureSession, data: FrameData) {
            owner.get()?.listeners?.forEach {
                it.onIdCaptureTimedOut(mode, session, data)
            }
        }

        override fun onErrorEncountered(
            mode: IdCapture,
            error: Throwable,
            session: IdCaptureSession,
            data: FrameData
        ) {
            owner.get()?.listeners?.forEach {
                it.onErrorEncountered(mode, error, session, data)
            }
        }

        /**
         * Forwards to the interface defaults, which do nothing.
         */
        @ProxyFunction
        override fun onObservationStarted(mode: IdCapture) = super.onObservationStarted(mode)

        @ProxyFunction
        override fun onObservationStopped(mode: IdCapture) = super.onObservationStopped(mode)
    }

    public companion object {
        /**
         * Creates recommended [CameraSettings] to be used with [IdCapture].
         *
         * The settings use a Full HD preferred resolution and the manual-until-capture
         * focus gesture strategy.
         */
        @JvmStatic
        public fun createRecommendedCameraSettings(): CameraSettings {
            return CameraSettings()
                .apply {
                    preferredResolution = VideoResolution.FULL_HD
                    focusGestureStrategy = FocusGestureStrategy.MANUAL_UNTIL_CAPTURE
                }
        }

        /**
         * Creates a new intance of [IdCapture] linked to the provided [DataCaptureContext] and
         * with the given id capture settings.
         *
         * @param dataCaptureContext: The DataCaptureContext to attach this object to. The
         * DataCaptureContext may be null, in which case the mode is not added to any context.
         * @param settings: The settings object that will be used as a configuration
         * for this mode.
         * @returns A new instance of the [IdCapture] class.
         */
        @JvmStatic
        public fun forDataCaptureContext(
            dataCaptureContext: DataCaptureContext?,
            settings: IdCaptureSettings
        ): IdCapture {
            // Always resolves the backend at call time.
            return forDataCaptureContext(dataCaptureContext, settings, blinkIdBackendOrNull())
        }

        /**
         * Lets a caller pass the backend directly, including null, instead of resolving it.
         */
        @JvmStatic
        internal fun forDataCaptureContext(
            dataCaptureContext: DataCaptureContext?,
            settings: IdCaptureSettings,
            idBackend: NativeIdCaptureBackend? = blinkIdBackendOrNull()
        ): IdCapture {
            // The native mode receives the context's implementation at creation and is then also
            // added through addMode. With a null context both steps are skipped.
            return IdCapture(
                NativeIdCaptureCreator.create(
                    dataCaptureContext?._impl(),
                    idBackend,
                    settings._impl()
                )
            ).also {
                dataCaptureContext?.addMode(it)
            }
        }

        /**
         * Creates a new instance of IdCapture from a json.
         *
         * The [jsonData] is the string representation of the serialized mode.
         *
         * @param dataCaptureContext: The data capture context used for the newly deserialized mode.
         * @param jsonData: The string containing the json representation of the mode.
         * @returns The IdCapture instance representation decoded from the given json.
         */
        @JvmStatic
        public fun fromJson(dataCaptureContext: DataCaptureContext, jsonData: String): IdCapture {
            return IdCaptureDeserializer().modeFromJson(dataCaptureContext, jsonData)
        }
    }
}
