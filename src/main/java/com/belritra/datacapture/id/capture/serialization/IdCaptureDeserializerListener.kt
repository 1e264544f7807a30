/*
 * Lets callers watch or adjust each part as it is read. Every method has an empty default body, so
 * an implementation overrides only the events it needs.
 */
package com.belritra.datacapture.id.capture.serialization

import com.belritra.datacapture.core.json.JsonValue
import com.belritra.datacapture.id.capture.IdCapture
import com.belritra.datacapture.id.capture.IdCaptureSettings
import com.belritra.datacapture.id.ui.overlay.IdCaptureOverlay

/**
 * Told when an [IdCaptureDeserializer] starts and finishes reading each part, with the part's
 * JSON; the started and finished calls of a part get the same objects.
 */
interface IdCaptureDeserializerListener {
    fun onModeDeserializationStarted(deserializer: IdCaptureDeserializer, mode: IdCapture, json: JsonValue) {}

    /**
     * For a JSON that has a feedback object, the mode already carries that feedback when this is
     * called, because IdCaptureDeserializer's Listener sets it first.
     */
    fun onModeDeserializationFinished(deserializer: IdCaptureDeserializer, mode: IdCapture, json: JsonValue) {}

    fun onSettingsDeserializationStarted(
        deserializer: IdCaptureDeserializer,
        settings: IdCaptureSettings,
        json: JsonValue
    ) {}

    fun onSettingsDeserializationFinished(
        deserializer: IdCaptureDeserializer,
        settings: IdCaptureSettings,
        json: JsonValue
    ) {}

    fun onOverlayDeserializationStarted(
        deserializer: IdCaptureDeserializer,
        overlay: IdCaptureOverlay,
        json: JsonValue
    ) {}

    fun onOverlayDeserializationFinished(
        deserializer: IdCaptureDeserializer,
        overlay: IdCaptureOverlay,
        json: JsonValue
    ) {}
}
