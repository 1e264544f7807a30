/*
 * Bridges the native label-capture deserializer to a public LabelCaptureDeserializerHelper. Each
 * override receives native objects, swaps them for their public counterparts through a ProxyCache,
 * and forwards the call to the wrapped helper. Objects the helper creates (mode, settings and both
 * overlay kinds) are stored in the cache in both directions before their native form is returned.
 * Later apply, update and add-to-view calls use this to resolve those same native instances back
 * to the public objects. Calls that look an object up with require therefore depend on it being
 * registered first, for example createMode before updateModeFromJson.
 */
package com.belritra.datacapture.label.capture.serialization

import com.belritra.datacapture.core.internal.module.source.NativeCameraSettings
import com.belritra.datacapture.core.internal.module.ui.NativeDataCaptureView
import com.belritra.datacapture.core.internal.sdk.CoreNativeTypeFactory
import com.belritra.datacapture.core.internal.sdk.capture.NativeDataCaptureContext
import com.belritra.datacapture.core.internal.sdk.json.NativeJsonValue
import com.belritra.datacapture.core.source.CameraSettings
import com.belritra.datacapture.core.ui.DataCaptureView
import com.belritra.datacapture.label.capture.LabelCapture
import com.belritra.datacapture.label.capture.LabelCaptureSettings
import com.belritra.datacapture.label.internal.module.capture.NativeLabelCapture
import com.belritra.datacapture.label.internal.module.capture.NativeLabelCaptureSettings
import com.belritra.datacapture.label.internal.module.serialization.NativeLabelCaptureDeserializerHelper
import com.belritra.datacapture.label.internal.module.ui.overlay.NativeLabelCaptureAdvancedOverlay
import com.belritra.datacapture.label.internal.module.ui.overlay.NativeLabelCaptureBasicOverlay
import com.belritra.datacapture.label.ui.overlay.LabelCaptureAdvancedOverlay
import com.belritra.datacapture.label.ui.overlay.LabelCaptureBasicOverlay
import com.belritra.datacapture.tools.internal.sdk.ProxyCache
import com.belritra.datacapture.tools.internal.sdk.globalProxyCache

/**
 * Implements the native helper contract purely by delegation and keeps no state beyond the cache.
 * The cache defaults to globalProxyCache, so entries written here are shared with any other code
 * using that same cache.
 */
internal class LabelCaptureDeserializerHelperReversedAdapter(
    /**
     * Public facing API that we are wrapping.
     */
    private val helper: LabelCaptureDeserializerHelper,
    /**
     * Cache used to store proxy instances for reusability.
     */
    internal val proxyCache: ProxyCache = globalProxyCache,
) : NativeLabelCaptureDeserializerHelper() {

    /**
     * Both arguments are resolved with require rather than converted. The mode and settings must
     * therefore already be mapped in the cache, which createMode and createSettings do.
     */
    override fun applySettings(
        mode: NativeLabelCapture,
        settings: NativeLabelCaptureSettings
    ) {
        return helper.applySettings(
            mode = proxyCache.require(NativeLabelCapture::class, null, mode),
            settings = proxyCache.require(NativeLabelCaptureSettings::class, null, settings)
        )
    }

    /**
     * The overlay and view are looked up by their native instances. This class registers overlays
     * but never registers views, so the view mapping must come from elsewhere. addedFlag is passed
     * through unchanged as added.
     */
    override fun changeAdvancedOverlayAddedToView(
        overlay: NativeLabelCaptureAdvancedOverlay,
        view: NativeDataCaptureView,
        addedFlag: Boolean
    ) {
        return helper.changeAdvancedOverlayAddedToView(
            overlay = proxyCache.require(NativeLabelCaptureAdvancedOverlay::class, null, overlay),
            view = proxyCache.require(NativeDataCaptureView::class, null, view),
            added = addedFlag
        )
    }

    /**
     * Uses the same lookups and pass-through as the advanced-overlay variant, applied to the basic
     * overlay.
     */
    override fun changeBasicOverlayAddedToView(
        overlay: NativeLabelCaptureBasicOverlay,
        view: NativeDataCaptureView,
        addedFlag: Boolean
    ) {
        return helper.changeBasicOverlayAddedToView(
            overlay = proxyCache.require(NativeLabelCaptureBasicOverlay::class, null, overlay),
            view = proxyCache.require(NativeDataCaptureView::class, null, view),
            added = addedFlag
        )
    }

    /**
     * Builds the overlay through the public helper and records it in both cache directions. The
     * first entry lets public code find the native object. The second lets later native calls such
     * as updateAdvancedOverlayFromJson or changeAdvancedOverlayAddedToView resolve the returned
     * native overlay back to this same public instance.
     */
    override fun createAdvancedOverlay(
        mode: NativeLabelCapture
    ): NativeLabelCaptureAdvancedOverlay {
        val result: LabelCaptureAdvancedOverlay = helper.createAdvancedOverlay(
            mode = proxyCache.require(NativeLabelCapture::class, null, mode),
        )

        // Update the public-API-to-native cache.
        proxyCache.put(LabelCaptureAdvancedOverlay::class, null, result, result._impl())

        // Return the native type instance and update the native-to-public-API cache.
        return result._impl().also { native ->
            proxyCache.put(NativeLabelCaptureAdvancedOverlay::class, null, native, result)
        }
    }

    /**
     * Mirrors createAdvancedOverlay for the basic overlay, registering it both ways so later
     * basic-overlay calls can require it.
     */
    override fun createBasicOverlay(
        mode: NativeLabelCapture
    ): NativeLabelCaptureBasicOverlay {
        val result: LabelCaptureBasicOverlay = helper.createBasicOverlay(
            mode = proxyCache.require(NativeLabelCapture::class, null, mode),
        )

        // Update the public-API-to-native cache.
        proxyCache.put(LabelCaptureBasicOverlay::class, null, result, result._impl())

        // Return the native type instance and update the native-to-public-API cache.
        return result._impl().also { native ->
            proxyCache.put(NativeLabelCaptureBasicOverlay::class, null, native, result)
        }
    }

    /**
     * The context is fetched with getOrPut rather than require. A native context seen before maps
     * to its cached public object; otherwise one is converted and stored. Repeated calls with one
     * native context therefore share a single public wrapper.
     */
    override fun createMode(
        context: NativeDataCaptureContext,
        defaultSettings: String
    ): NativeLabelCapture {
        val result: LabelCapture = helper.createMode(
            dataCaptureContext = proxyCache.getOrPut(NativeDataCaptureContext::class, null, context) {
                CoreNativeTypeFactory.convert(context)
            },
            defaultSettings = defaultSettings
        )

        // Update the public-API-to-native cache.
        proxyCache.put(LabelCapture::class, null, result, result._impl())

        // Return the native type instance and update the native-to-public-API cache.
        return result._impl().also { native ->
            proxyCache.put(NativeLabelCapture::class, null, native, result)
        }
    }

    /**
     * Unlike the other create methods, the result is converted to its native form without writing
     * any cache entry.
     */
    override fun createRecommendedCameraSettings(
    ): NativeCameraSettings {
        val result: CameraSettings = helper.createRecommendedCameraSettings()

        // Return the native type instance.
        return CoreNativeTypeFactory.convert(result)
    }

    /**
     * Registers the new settings in both directions, which applySettings and
     * updateSettingsFromJson rely on when they require the native settings.
     */
    override fun createSettings(
        defaultSettings: String
    ): NativeLabelCaptureSettings {
        val result: LabelCaptureSettings = helper.createSettings(
            defaultSettings = defaultSettings
        )

        // Update the public-API-to-native cache.
        proxyCache.put(LabelCaptureSettings::class, null, result, result._impl())

        // Return the native type instance and update the native-to-public-API cache.
        return result._impl().also { native ->
            proxyCache.put(NativeLabelCaptureSettings::class, null, native, result)
        }
    }

    /**
     * The overlay must already be cached, while the JSON value is converted on first use and then
     * cached. Passing the same native JSON again resolves to the same public JsonValue.
     */
    override fun updateAdvancedOverlayFromJson(
        overlay: NativeLabelCaptureAdvancedOverlay,
        json: NativeJsonValue
    ) {
        return helper.updateAdvancedOverlayFromJson(
            overlay = proxyCache.require(NativeLabelCaptureAdvancedOverlay::class, null, overlay),
            json = proxyCache.getOrPut(NativeJsonValue::class, null, json) {
                CoreNativeTypeFactory.convert(json)
            }
        )
    }

    /**
     * This is the basic-overlay counterpart of the method above and follows the same lookup rules.
     */
    override fun updateBasicOverlayFromJson(
        overlay: NativeLabelCaptureBasicOverlay,
        json: NativeJsonValue
    ) {
        return helper.updateBasicOverlayFromJson(
            overlay = proxyCache.require(NativeLabelCaptureBasicOverlay::class, null, overlay),
            json = proxyCache.getOrPut(NativeJsonValue::class, null, json) {
                CoreNativeTypeFactory.convert(json)
            }
        )
    }

    /**
     * Needs the mode registered by createMode; the JSON follows the same getOrPut rule as the
     * overlay updates.
     */
    override fun updateModeFromJson(
        mode: NativeLabelCapture,
        json: NativeJsonValue
    ) {
        return helper.updateModeFromJson(
            mode = proxyCache.require(NativeLabelCapture::class, null, mode),
            json = proxyCache.getOrPut(NativeJsonValue::class, null, json) {
                CoreNativeTypeFactory.convert(json)
            }
        )
    }

    /**
     * Needs the settings registered by createSettings; the JSON is resolved as in the other update
     * methods.
     */
    override fun updateSettingsFromJson(
        settings: NativeLabelCaptureSettings,
        json: NativeJsonValue
    ) {
        return helper.updateSettingsFromJson(
            settings = proxyCache.require(NativeLabelCaptureSettings::class, null, settings),
            json = proxyCache.getOrPut(NativeJsonValue::class, null, json) {
                CoreNativeTypeFactory.convert(json)
            }
        )
    }
}
