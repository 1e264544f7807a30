/*
 * Implements the deserializer proxy by forwarding each call to the wrapped native deserializer and
 * mapping native objects to proxies through one ProxyCache. Creating calls return the proxy the
 * cache holds for the native result; updating calls first register the given proxy against its
 * native object, then update that object in place and return the argument unchanged. The helper
 * and the owning deserializer are lateinit and must be set before anything reads them.
 */
package com.belritra.datacapture.label.capture.serialization

import com.belritra.datacapture.core.capture.DataCaptureContext
import com.belritra.datacapture.core.internal.module.serialization.NativeDataCaptureModeDeserializer
import com.belritra.datacapture.label.capture.LabelCapture
import com.belritra.datacapture.label.capture.LabelCaptureSettings
import com.belritra.datacapture.label.internal.module.capture.NativeLabelCapture
import com.belritra.datacapture.label.internal.module.capture.NativeLabelCaptureSettings
import com.belritra.datacapture.label.internal.module.serialization.NativeLabelCaptureDeserializer
import com.belritra.datacapture.label.internal.module.ui.overlay.NativeLabelCaptureAdvancedOverlay
import com.belritra.datacapture.label.internal.module.ui.overlay.NativeLabelCaptureBasicOverlay
import com.belritra.datacapture.label.ui.overlay.LabelCaptureAdvancedOverlay
import com.belritra.datacapture.label.ui.overlay.LabelCaptureBasicOverlay
import com.belritra.datacapture.tools.internal.sdk.ProxyCache
import com.belritra.datacapture.tools.internal.sdk.globalProxyCache

/**
 * Forwards to the native deserializer. Objects passed in are registered in proxyCache first, so the
 * helper's reversed adapter finds them; results are the proxies the helper created.
 */
class LabelCaptureDeserializerProxyAdapter internal constructor(
    private val _NativeLabelCaptureDeserializer: NativeLabelCaptureDeserializer,
    internal val proxyCache: ProxyCache = globalProxyCache,
) : LabelCaptureDeserializerProxy {

    /**
     * Set only by the _helper setter; reading _helper earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var helper: LabelCaptureDeserializerHelper
    /**
     * Set by _setDeserializer; _deserializer and a non-null _setListener read it, so that call
     * must come first.
     */
    private lateinit var deserializer: LabelCaptureDeserializer

    override fun getWarnings(): List<String> = _NativeLabelCaptureDeserializer.warnings

    /**
     * The proxy comes from proxyCache, keyed by the returned native mode; this adapter never
     * constructs one itself.
     */
    override fun _modeFromJson(dataCaptureContext: DataCaptureContext, jsonData: String): LabelCapture =
        proxyCache.require(
            NativeLabelCapture::class, null,
            _NativeLabelCaptureDeserializer.labelCaptureFromJson(dataCaptureContext._impl(), jsonData)
        )

    override fun _settingsFromJson(jsonData: String): LabelCaptureSettings =
        proxyCache.require(
            NativeLabelCaptureSettings::class, null,
            _NativeLabelCaptureDeserializer.settingsFromJson(jsonData)
        )

    /**
     * register runs before the native call, so the mode is already mapped while the overlay is
     * being deserialized.
     */
    override fun _advancedOverlayFromJson(mode: LabelCapture, jsonData: String): LabelCaptureAdvancedOverlay =
        proxyCache.require(
            NativeLabelCaptureAdvancedOverlay::class, null,
            _NativeLabelCaptureDeserializer.labelCaptureAdvancedOverlayFromJson(register(mode), jsonData)
        )

    override fun _basicOverlayFromJson(mode: LabelCapture, jsonData: String): LabelCaptureBasicOverlay =
        proxyCache.require(
            NativeLabelCaptureBasicOverlay::class, null,
            _NativeLabelCaptureDeserializer.labelCaptureBasicOverlayFromJson(register(mode), jsonData)
        )

    override var _helper: LabelCaptureDeserializerHelper
        get() = helper
        set(value) {
            // Stored before the native side is updated, and each set installs a new reversed
            // adapter that shares this proxyCache, so helper callbacks resolve proxies from the
            // same cache.
            helper = value
            _NativeLabelCaptureDeserializer.setHelper(
                LabelCaptureDeserializerHelperReversedAdapter(value, proxyCache)
            )
        }

    /**
     * The native mode is updated in place, so the same LabelCapture comes back.
     */
    override fun updateModeFromJson(mode: LabelCapture, jsonData: String): LabelCapture {
        _NativeLabelCaptureDeserializer.updateLabelCaptureFromJson(register(mode), jsonData)
        return mode
    }

    override fun updateSettingsFromJson(
        settings: LabelCaptureSettings,
        jsonData: String
    ): LabelCaptureSettings {
        // Maps the settings' native object to this proxy before the update, as register does for
        // modes.
        proxyCache.getOrPut(NativeLabelCaptureSettings::class, null, settings._impl()) { settings }
        _NativeLabelCaptureDeserializer.updateSettingsFromJson(settings._impl(), jsonData)
        return settings
    }

    override fun updateAdvancedOverlayFromJson(
        overlay: LabelCaptureAdvancedOverlay,
        jsonData: String
    ): LabelCaptureAdvancedOverlay {
        // Same order as for settings: map the overlay first, then update its native object.
        proxyCache.getOrPut(NativeLabelCaptureAdvancedOverlay::class, null, overlay._impl()) { overlay }
        _NativeLabelCaptureDeserializer.updateLabelCaptureAdvancedOverlayFromJson(overlay._impl(), jsonData)
        return overlay
    }

    override fun updateBasicOverlayFromJson(
        overlay: LabelCaptureBasicOverlay,
        jsonData: String
    ): LabelCaptureBasicOverlay {
        // Same pattern for the basic overlay.
        proxyCache.getOrPut(NativeLabelCaptureBasicOverlay::class, null, overlay._impl()) { overlay }
        _NativeLabelCaptureDeserializer.updateLabelCaptureBasicOverlayFromJson(overlay._impl(), jsonData)
        return overlay
    }

    /**
     * A null listener clears the native one; otherwise it is wrapped with the stored deserializer
     * and proxyCache.
     */
    override fun _setListener(listener: LabelCaptureDeserializerListener?) {
        _NativeLabelCaptureDeserializer.setListener(
            listener?.let { LabelCaptureDeserializerListenerReversedAdapter(it, deserializer, proxyCache) }
        )
    }

    override fun _deserializer(): LabelCaptureDeserializer = deserializer

    override fun _setDeserializer(deserializer: LabelCaptureDeserializer) {
        this.deserializer = deserializer
    }

    /**
     * The generic mode-deserializer view of the native deserializer, distinct from the
     * label-specific object _impl returns.
     */
    override fun _modeDeserializerImpl(): NativeDataCaptureModeDeserializer =
        _NativeLabelCaptureDeserializer.asDataCaptureModeDeserializer()

    override fun _impl(): NativeLabelCaptureDeserializer = _NativeLabelCaptureDeserializer

    /**
     * Returns the mode's native object after mapping it to mode in proxyCache, ready to pass to
     * native calls.
     */
    private fun register(mode: LabelCapture): NativeLabelCapture =
        mode._impl().also { proxyCache.getOrPut(NativeLabelCapture::class, null, it) { mode } }
}
