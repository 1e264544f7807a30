/*
 * Wraps a native label capture object as a data capture mode, forwarding the enabled flag and
 * settings to it and fanning native session updates out to registered listeners. The constructor
 * builds a reversed listener adapter around a weakly held forwarder, registers any external OCR
 * backends and creates the session wrapper. Adding or removing a listener raises its observation
 * callbacks directly, while frame updates come from the native side through the weak forwarder.
 */
package com.belritra.datacapture.label.capture

import com.belritra.datacapture.core.capture.DataCaptureContext
import com.belritra.datacapture.core.capture.DataCaptureMode
import com.belritra.datacapture.core.data.FrameData
import com.belritra.datacapture.core.internal.sdk.annotations.Mockable
import com.belritra.datacapture.core.internal.sdk.capture.NativeDataCaptureMode
import com.belritra.datacapture.core.internal.sdk.extensions.andThen
import com.belritra.datacapture.core.internal.sdk.ocr.NativeExternalOcrBackend
import com.belritra.datacapture.core.source.CameraSettings
import com.belritra.datacapture.core.source.FocusGestureStrategy
import com.belritra.datacapture.label.capture.serialization.LabelCaptureDeserializer
import com.belritra.datacapture.label.internal.module.capture.NativeLabelCapture
import com.belritra.datacapture.tools.internal.sdk.NativeImpl
import com.belritra.datacapture.tools.internal.sdk.ProxyFunction
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

@Mockable
class LabelCapture : DataCaptureMode, LabelCaptureProxy {
    /**
     * Backs _impl and _dataCaptureModeImpl, so it must be assigned before either is called.
     */
    private val proxyAdapter: LabelCaptureProxyAdapter

    override var dataCaptureContext: DataCaptureContext? = null
        private set
    internal var _settings: LabelCaptureSettings? = null
    /**
     * Iteration runs over a snapshot, so a listener added or removed during dispatch does not
     * disturb the pass in progress.
     */
    internal val listeners: CopyOnWriteArrayList<LabelCaptureListener> = CopyOnWriteArrayList()
    private val session: LabelCaptureSession

    private constructor(
        context: DataCaptureContext?,
        settings: LabelCaptureSettings
    ) : this(
        NativeLabelCapture.create(context?._impl(), settings._impl()),
        createOcrBackends(settings)
    )

    internal constructor(
        impl: NativeLabelCapture,
        externalOcrBackends: List<NativeExternalOcrBackend>
    ) {
        proxyAdapter = LabelCaptureProxyAdapter(impl)
        // The forwarder relays only session updates and ignores native observation start and stop,
        // which addListener and removeListener raise themselves.
        impl.addListenerAsync(LabelCaptureListenerReversedAdapter(WeakOwnerListener(this), this), 1)
        // Goes through _impl, so it relies on proxyAdapter being set above; an empty list
        // registers nothing.
        externalOcrBackends.forEach { _impl().registerExternalOcrBackend(it) }
        // The session wrapper receives a function that reads impl.session rather than a captured
        // value.
        session = LabelCaptureSession { impl.session }
    }

    @NativeImpl
    override fun _dataCaptureModeImpl(): NativeDataCaptureMode {
        return proxyAdapter._dataCaptureModeImpl()
    }

    @NativeImpl
    override fun _impl(): NativeLabelCapture {
        return proxyAdapter._impl()
    }

    override fun _setDataCaptureContext(dataCaptureContext: DataCaptureContext?) {
        this.dataCaptureContext = dataCaptureContext
    }

    fun _session() = session

    fun addListener(listener: LabelCaptureListener) {
        // addIfAbsent makes a repeated add of the same listener a no-op, so onObservationStarted
        // fires once per registration.
        if (listeners.addIfAbsent(listener)) {
            listener.onObservationStarted(this)
        }
    }

    @JvmOverloads
    fun applySettings(settings: LabelCaptureSettings, completionCallback: Runnable? = null) {
        // The optional callback is chained to the wrapped result with andThen, while _settings is
        // assigned as soon as this call returns.
        _impl().applySettingsWrapped(settings._impl())
            .andThen(completionCallback)
        this._settings = settings
    }

    fun removeListener(listener: LabelCaptureListener) {
        // Only a listener that was present gets onObservationStopped; removing an unknown one does
        // nothing.
        if (listeners.remove(listener)) {
            listener.onObservationStopped(this)
        }
    }

    @ProxyFunction(property = "isEnabled")
    override fun isEnabled() = proxyAdapter.isEnabled()

    @ProxyFunction(property = "isEnabled")
    override fun setEnabled(enabled: Boolean) {
        proxyAdapter.setEnabled(enabled)
    }

    /**
     * Update the current instance with the given JSON payload.
     */
    fun updateFromJson(jsonData: String) {
        LabelCaptureDeserializer().updateModeFromJson(this, jsonData)
    }

    // Forwards session updates to the listeners of the owner without keeping it alive.
    private class WeakOwnerListener(owner: LabelCapture) : LabelCaptureListener {
        private val owner = WeakReference(owner)

        override fun onSessionUpdated(
            mode: LabelCapture,
            session: LabelCaptureSession,
            data: FrameData
        ) {
            // When the owner has been collected the update is dropped; otherwise the mode passed
            // in, not the owner, is handed on.
            owner.get()?.listeners?.forEach { listener ->
                listener.onSessionUpdated(mode, session, data)
            }
        }
    }

    companion object {
        /**
         * Creates an instance of [LabelCapture] and connects it to the provided
         * [DataCaptureContext], if one is given.
         */
        @JvmStatic
        fun forDataCaptureContext(
            dataCaptureContext: DataCaptureContext?,
            labelCaptureSettings: LabelCaptureSettings
        ) = LabelCapture(dataCaptureContext, labelCaptureSettings).also { labelCapture ->
            dataCaptureContext?.addMode(labelCapture)
            // With a null context the native object is created without one and the mode is added
            // to no context, but the settings are still recorded.
            labelCapture._settings = labelCaptureSettings
        }

        /**
         * Create an instance of [LabelCapture] from its JSON representation and an instance of
         * [DataCaptureContext].
         */
        @JvmStatic
        fun fromJson(dataCaptureContext: DataCaptureContext, jsonData: String): LabelCapture {
            return LabelCaptureDeserializer().modeFromJson(dataCaptureContext, jsonData)
        }

        @JvmStatic
        fun createRecommendedCameraSettings(): CameraSettings {
            // Each call returns a new instance, so changing one result does not affect later ones.
            val settings = CameraSettings()
            settings.shouldPreferSmoothAutoFocus = true
            settings.focusGestureStrategy = FocusGestureStrategy.MANUAL_UNTIL_CAPTURE
            return settings
        }

        private fun createOcrBackends(settings: LabelCaptureSettings): List<NativeExternalOcrBackend> {
            // Keeps the non-null results of the two backend lookups in order, giving zero, one or
            // two entries; only the first lookup takes the settings.
            val list = ArrayList<NativeExternalOcrBackend>()
            val microblink = microblinkOcrBackendOrNull(settings)
            if (microblink != null) {
                list.add(microblink)
            }
            val google = googleOcrBackendOrNull()
            if (google != null) {
                list.add(google)
            }
            return list
        }
    }
}
