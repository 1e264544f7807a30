/*
 * Builds an IdCapture from a JSON string. It creates fresh settings and a mode with no context,
 * lets the native deserializer fill them from the JSON, and then adds the mode to the caller's
 * context. The native side reports its progress through a private Listener. That Listener sets the
 * mode's feedback from the JSON and passes each mode and settings event on to the public listener
 * property, which it reads afresh for every event.
 */
package com.belritra.datacapture.id.capture.serialization

import com.belritra.datacapture.core.capture.DataCaptureContext
import com.belritra.datacapture.core.json.JsonValue
import com.belritra.datacapture.id.capture.IdCapture
import com.belritra.datacapture.id.capture.IdCaptureFeedback
import com.belritra.datacapture.id.capture.IdCaptureSettings
import com.belritra.datacapture.id.capture.blinkIdBackendOrNull
import com.belritra.datacapture.id.internal.module.serialization.NativeIdCaptureDeserializer
import java.lang.ref.WeakReference

/**
 * Makes [IdCapture] modes from JSON through the native deserializer.
 */
class IdCaptureDeserializer private constructor(private val impl: NativeIdCaptureDeserializer) {

    /**
     * Each deserializer gets its own native deserializer.
     */
    constructor() : this(NativeIdCaptureDeserializer.create())

    /**
     * Told when the mode and its settings are read.
     */
    var listener: IdCaptureDeserializerListener? = null

    init {
        // Registered once, at construction. Replacing the public listener later needs no new
        // registration, because the forwarding Listener reads the property at every event.
        impl.setListener(IdCaptureDeserializerListenerReversedAdapter(Listener(this), this))
    }

    /**
     * Makes a mode from [jsonData] (a JSON object) and adds it to [dataCaptureContext].
     *
     * @throws IllegalArgumentException when [jsonData] is not a JSON object.
     */
    fun modeFromJson(dataCaptureContext: DataCaptureContext, jsonData: String): IdCapture {
        val settings = IdCaptureSettings()
        // Passing no context keeps the mode out of every context until the JSON has been applied
        // below.
        val mode = IdCapture.forDataCaptureContext(null, settings)
        // The native callbacks find the mode and its settings (registered at creation) by their natives.
        impl.updateModeFromJson(mode._impl(), settings._impl(), blinkIdBackendOrNull(), jsonData)
        // Reached only if updateModeFromJson returns normally; if it throws, the caller's context
        // never gets the mode.
        dataCaptureContext.addMode(mode)
        return mode
    }

    /**
     * Applies the feedback of the mode JSON before the mode is reported finished, and forwards
     * every event to the public listener.
     */
    private class Listener(owner: IdCaptureDeserializer) : IdCaptureDeserializerListener {
        /**
         * Held weakly, so whatever holds the Listener does not keep the deserializer alive. Once
         * the deserializer has been collected, get() gives null and events are no longer
         * forwarded.
         */
        private val owner = WeakReference(owner)

        override fun onModeDeserializationStarted(
            deserializer: IdCaptureDeserializer,
            mode: IdCapture,
            json: JsonValue
        ) {
            owner.get()?.listener?.onModeDeserializationStarted(deserializer, mode, json)
        }

        override fun onModeDeserializationFinished(
            deserializer: IdCaptureDeserializer,
            mode: IdCapture,
            json: JsonValue
        ) {
            // Runs before the public listener is told, so its finished callback already sees the
            // JSON's feedback. With no feedback object in the JSON, the mode keeps its current
            // feedback. This step runs even after the deserializer has been collected.
            json.getByKeyAsObject("feedback", null)?.let { mode.feedback = IdCaptureFeedback.fromJson(it) }
            owner.get()?.listener?.onModeDeserializationFinished(deserializer, mode, json)
        }

        override fun onSettingsDeserializationStarted(
            deserializer: IdCaptureDeserializer,
            settings: IdCaptureSettings,
            json: JsonValue
        ) {
            owner.get()?.listener?.onSettingsDeserializationStarted(deserializer, settings, json)
        }

        override fun onSettingsDeserializationFinished(
            deserializer: IdCaptureDeserializer,
            settings: IdCaptureSettings,
            json: JsonValue
        ) {
            owner.get()?.listener?.onSettingsDeserializationFinished(deserializer, settings, json)
        }
    }
}
