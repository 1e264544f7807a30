/*
 * Declares the proxy over the native label capture deserializer: creating modes, settings and
 * overlays from JSON, updating existing ones, and wiring the helper, listener and owning
 * deserializer. Underscore-prefixed members connect the proxy to the native side.
 */
package com.belritra.datacapture.label.capture.serialization

import com.belritra.datacapture.core.capture.DataCaptureContext
import com.belritra.datacapture.core.internal.module.serialization.NativeDataCaptureModeDeserializer
import com.belritra.datacapture.label.capture.LabelCapture
import com.belritra.datacapture.label.capture.LabelCaptureSettings
import com.belritra.datacapture.label.internal.module.serialization.NativeLabelCaptureDeserializer
import com.belritra.datacapture.label.ui.overlay.LabelCaptureAdvancedOverlay
import com.belritra.datacapture.label.ui.overlay.LabelCaptureBasicOverlay
import com.belritra.datacapture.tools.internal.sdk.NativeImpl
import com.belritra.datacapture.tools.internal.sdk.ProxyAdapter

@ProxyAdapter(NativeLabelCaptureDeserializer::class)
interface LabelCaptureDeserializerProxy {
    /**
     * Warnings reported by the native deserializer.
     */
    fun getWarnings(): List<String>

    fun _modeFromJson(dataCaptureContext: DataCaptureContext, jsonData: String): LabelCapture

    fun _settingsFromJson(jsonData: String): LabelCaptureSettings

    fun _advancedOverlayFromJson(mode: LabelCapture, jsonData: String): LabelCaptureAdvancedOverlay

    fun _basicOverlayFromJson(mode: LabelCapture, jsonData: String): LabelCaptureBasicOverlay

    var _helper: LabelCaptureDeserializerHelper

    /**
     * The update functions change the given object and return it, so calls can be chained.
     */
    fun updateModeFromJson(mode: LabelCapture, jsonData: String): LabelCapture

    fun updateSettingsFromJson(settings: LabelCaptureSettings, jsonData: String): LabelCaptureSettings

    fun updateAdvancedOverlayFromJson(
        overlay: LabelCaptureAdvancedOverlay,
        jsonData: String
    ): LabelCaptureAdvancedOverlay

    fun updateBasicOverlayFromJson(
        overlay: LabelCaptureBasicOverlay,
        jsonData: String
    ): LabelCaptureBasicOverlay

    /**
     * A null listener clears the native one.
     */
    fun _setListener(listener: LabelCaptureDeserializerListener?)

    fun _deserializer(): LabelCaptureDeserializer

    /**
     * Must be set before _deserializer or a non-null _setListener, which read it.
     */
    fun _setDeserializer(deserializer: LabelCaptureDeserializer)

    @NativeImpl
    fun _modeDeserializerImpl(): NativeDataCaptureModeDeserializer

    @NativeImpl
    fun _impl(): NativeLabelCaptureDeserializer
}
