/*
 * Declares the callbacks a LabelCaptureDeserializer can report around deserializing a mode, its
 * settings and its basic and advanced overlays. There is one Started and one Finished hook per
 * object kind, and each receives the deserializer, the object and a JsonValue. Every method has an
 * empty default body, so implementers override only the hooks they need.
 */
package com.belritra.datacapture.label.capture.serialization

import com.belritra.datacapture.core.json.JsonValue
import com.belritra.datacapture.label.capture.LabelCapture
import com.belritra.datacapture.label.capture.LabelCaptureSettings
import com.belritra.datacapture.label.internal.module.serialization.NativeLabelCaptureDeserializerListener
import com.belritra.datacapture.label.ui.overlay.LabelCaptureAdvancedOverlay
import com.belritra.datacapture.label.ui.overlay.LabelCaptureBasicOverlay
import com.belritra.datacapture.tools.internal.sdk.ProxyFunction
import com.belritra.datacapture.tools.internal.sdk.ProxyReversedAdapter

/**
 * Links this public interface to the native listener type NativeLabelCaptureDeserializerListener,
 * naming LabelCaptureDeserializer as its owner.
 */
@ProxyReversedAdapter(
    owner = LabelCaptureDeserializer::class,
    value = NativeLabelCaptureDeserializerListener::class,
)
public interface LabelCaptureDeserializerListener {


    /**
     * Every hook carries the ProxyFunction marker and takes the same three-argument shape as its
     * Finished partner.
     */
    @ProxyFunction
    public fun onAdvancedOverlayDeserializationStarted(
        deserializer: LabelCaptureDeserializer,
        overlay: LabelCaptureAdvancedOverlay,
        json: JsonValue
    ) {
        /*Intentionally Blank*/
    }


    @ProxyFunction
    public fun onAdvancedOverlayDeserializationFinished(
        deserializer: LabelCaptureDeserializer,
        overlay: LabelCaptureAdvancedOverlay,
        json: JsonValue
    ) {
        /*Intentionally Blank*/
    }


    /**
     * The basic-overlay pair matches the advanced pair except for the overlay type passed in.
     */
    @ProxyFunction
    public fun onBasicOverlayDeserializationStarted(
        deserializer: LabelCaptureDeserializer,
        overlay: LabelCaptureBasicOverlay,
        json: JsonValue
    ) {
        /*Intentionally Blank*/
    }


    @ProxyFunction
    public fun onBasicOverlayDeserializationFinished(
        deserializer: LabelCaptureDeserializer,
        overlay: LabelCaptureBasicOverlay,
        json: JsonValue
    ) {
        /*Intentionally Blank*/
    }


    /**
     * The mode hooks receive the LabelCapture instance itself rather than its settings.
     */
    @ProxyFunction
    public fun onModeDeserializationStarted(
        deserializer: LabelCaptureDeserializer,
        mode: LabelCapture,
        json: JsonValue
    ) {
        /*Intentionally Blank*/
    }


    @ProxyFunction
    public fun onModeDeserializationFinished(
        deserializer: LabelCaptureDeserializer,
        mode: LabelCapture,
        json: JsonValue
    ) {
        /*Intentionally Blank*/
    }


    /**
     * The settings hooks receive a LabelCaptureSettings object, separate from the mode hooks
     * above.
     */
    @ProxyFunction
    public fun onSettingsDeserializationStarted(
        deserializer: LabelCaptureDeserializer,
        settings: LabelCaptureSettings,
        json: JsonValue
    ) {
        /*Intentionally Blank*/
    }


    @ProxyFunction
    public fun onSettingsDeserializationFinished(
        deserializer: LabelCaptureDeserializer,
        settings: LabelCaptureSettings,
        json: JsonValue
    ) {
        /*Intentionally Blank*/
    }
}
