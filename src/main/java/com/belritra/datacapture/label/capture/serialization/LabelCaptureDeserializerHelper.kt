/*
 * Declares the callbacks a label capture deserializer uses to create, update and attach the Kotlin
 * objects for a mode, its settings and its two overlay kinds, extending
 * DataCaptureDeserializerHelper. LabelCaptureDeserializer.Helper is the implementation installed
 * by default, and the annotation pairs this interface with NativeLabelCaptureDeserializerHelper.
 * Create methods build objects from default settings or a mode, update methods patch existing
 * objects from a JsonValue, and change methods add or remove an overlay on a view.
 */
package com.belritra.datacapture.label.capture.serialization

import com.belritra.datacapture.core.capture.DataCaptureContext
import com.belritra.datacapture.core.capture.serialization.DataCaptureDeserializerHelper
import com.belritra.datacapture.core.json.JsonValue
import com.belritra.datacapture.core.source.CameraSettings
import com.belritra.datacapture.core.ui.DataCaptureView
import com.belritra.datacapture.label.capture.LabelCapture
import com.belritra.datacapture.label.capture.LabelCaptureSettings
import com.belritra.datacapture.label.internal.module.serialization.NativeLabelCaptureDeserializerHelper
import com.belritra.datacapture.label.ui.overlay.LabelCaptureAdvancedOverlay
import com.belritra.datacapture.label.ui.overlay.LabelCaptureBasicOverlay
import com.belritra.datacapture.tools.internal.sdk.ProxyCacheResult
import com.belritra.datacapture.tools.internal.sdk.ProxyFunction
import com.belritra.datacapture.tools.internal.sdk.ProxyReversedAdapter

@ProxyReversedAdapter(NativeLabelCaptureDeserializerHelper::class)
interface LabelCaptureDeserializerHelper : DataCaptureDeserializerHelper {

    /* mode */
    @ProxyFunction
    @ProxyCacheResult
    @Throws(
        IllegalAccessException::class,
        InstantiationException::class,
        NoSuchMethodException::class
    )
    /**
     * Only the create methods carry ProxyCacheResult; the update, apply and change methods do not.
     */
    fun createMode(
        dataCaptureContext: DataCaptureContext,
        defaultSettings: String
    ): LabelCapture

    @ProxyFunction
    fun createRecommendedCameraSettings(): CameraSettings

    /**
     * Receives the parsed JsonValue rather than the raw string taken by the deserializer's
     * updateModeFromJson.
     */
    @ProxyFunction
    fun updateModeFromJson(mode: LabelCapture, json: JsonValue)

    /* settings */
    @ProxyFunction
    @ProxyCacheResult
    fun createSettings(defaultSettings: String): LabelCaptureSettings

    /**
     * The default helper applies the settings by calling mode.applySettings.
     */
    @ProxyFunction
    fun applySettings(mode: LabelCapture, settings: LabelCaptureSettings)

    /**
     * The default helper copies a stored location selection onto the settings here.
     */
    @ProxyFunction
    fun updateSettingsFromJson(settings: LabelCaptureSettings, json: JsonValue)

    /* advanced overlay */
    @ProxyFunction
    @ProxyCacheResult
    fun createAdvancedOverlay(mode: LabelCapture): LabelCaptureAdvancedOverlay

    /**
     * The added flag chooses between attaching (true) and detaching (false) the overlay on the
     * view.
     */
    @ProxyFunction
    fun changeAdvancedOverlayAddedToView(
        overlay: LabelCaptureAdvancedOverlay,
        view: DataCaptureView,
        added: Boolean
    )

    @ProxyFunction
    fun updateAdvancedOverlayFromJson(overlay: LabelCaptureAdvancedOverlay, json: JsonValue)

    /* basic overlay */
    @ProxyFunction
    @ProxyCacheResult
    fun createBasicOverlay(mode: LabelCapture): LabelCaptureBasicOverlay

    /**
     * Behaves like the advanced overlay variant: true attaches, false detaches.
     */
    @ProxyFunction
    fun changeBasicOverlayAddedToView(
        overlay: LabelCaptureBasicOverlay,
        view: DataCaptureView,
        added: Boolean
    )

    /**
     * The default helper sets the overlay's viewfinder here from the viewfinder deserializer's
     * stored value.
     */
    @ProxyFunction
    fun updateBasicOverlayFromJson(overlay: LabelCaptureBasicOverlay, json: JsonValue)
}
