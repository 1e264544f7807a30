/*
 * Relays native ID capture deserializer callbacks to an IdCaptureDeserializerListener, turning
 * each native argument into the proxy the listener expects. Every override first checks that the
 * owning IdCaptureDeserializer is still reachable, then resolves its arguments through the shared
 * ProxyCache and calls the listener method of the same name. Deserializer and JSON proxies are
 * fetched or created on demand, while mode, settings and overlay proxies are only looked up. Those
 * three objects therefore have to be in the cache before the native side reports them.
 */
package com.belritra.datacapture.id.capture.serialization

import com.belritra.datacapture.core.internal.sdk.CoreNativeTypeFactory
import com.belritra.datacapture.core.internal.sdk.json.NativeJsonValue
import com.belritra.datacapture.id.capture.IdCapture
import com.belritra.datacapture.id.capture.IdCaptureSettings
import com.belritra.datacapture.id.internal.module.capture.NativeIdCapture
import com.belritra.datacapture.id.internal.module.serialization.NativeIdCaptureDeserializer
import com.belritra.datacapture.id.internal.module.serialization.NativeIdCaptureDeserializerListener
import com.belritra.datacapture.id.internal.module.settings.NativeIdCaptureSettings
import com.belritra.datacapture.id.internal.module.ui.NativeIdCaptureOverlay
import com.belritra.datacapture.id.ui.overlay.IdCaptureOverlay
import com.belritra.datacapture.tools.internal.sdk.ProxyCache
import com.belritra.datacapture.tools.internal.sdk.getGlobalProxyCache
import java.lang.ref.WeakReference

/**
 * Forwards native deserializer callbacks to an [IdCaptureDeserializerListener].
 */
class IdCaptureDeserializerListenerReversedAdapter(
    private val _IdCaptureDeserializerListener: IdCaptureDeserializerListener,
    _IdCaptureDeserializer: IdCaptureDeserializer,
    internal val proxyCache: ProxyCache = getGlobalProxyCache(),
) : NativeIdCaptureDeserializerListener() {

    /**
     * Held weakly, so this adapter does not keep the deserializer reachable; once it is collected,
     * every callback below does nothing.
     */
    private val owner = WeakReference(_IdCaptureDeserializer)

    override fun onModeDeserializationStarted(
        deserializer: NativeIdCaptureDeserializer,
        mode: NativeIdCapture,
        json: NativeJsonValue
    ) {
        // When the owner is gone, the listener is skipped and none of the native arguments are
        // converted or cached.
        owner.get()?.let {
            // The mode goes through require, which takes no factory, so its proxy must already be
            // in the cache, and that proxy must be an IdCapture.
            _IdCaptureDeserializerListener.onModeDeserializationStarted(
                deserializer = proxyCache.getOrPut(NativeIdCaptureDeserializer::class, null, deserializer) { it },
                mode = proxyCache.require(NativeIdCapture::class, null, mode),
                json = proxyCache.getOrPut(NativeJsonValue::class, null, json) {
                    // The factory runs only when no proxy exists for this native JSON value; the
                    // converted value is then used as its proxy.
                    CoreNativeTypeFactory.convert(json)
                }
            )
        }
    }

    /**
     * Ends the mode phase begun in onModeDeserializationStarted, with the same lookup rules, so
     * the mode still needs its cached proxy here.
     */
    override fun onModeDeserializationFinished(
        deserializer: NativeIdCaptureDeserializer,
        mode: NativeIdCapture,
        json: NativeJsonValue
    ) {
        // Same owner check as the started callback: a collected owner silences this callback too.
        owner.get()?.let {
            _IdCaptureDeserializerListener.onModeDeserializationFinished(
                deserializer = proxyCache.getOrPut(NativeIdCaptureDeserializer::class, null, deserializer) { it },
                mode = proxyCache.require(NativeIdCapture::class, null, mode),
                json = proxyCache.getOrPut(NativeJsonValue::class, null, json) {
                    CoreNativeTypeFactory.convert(json)
                }
            )
        }
    }

    /**
     * Settings are resolved through require, which takes no factory, so the native settings object
     * needs an existing proxy in the cache before this runs.
     */
    override fun onSettingsDeserializationStarted(
        deserializer: NativeIdCaptureDeserializer,
        settings: NativeIdCaptureSettings,
        json: NativeJsonValue
    ) {
        // Skips the listener if the owning deserializer has been collected.
        owner.get()?.let {
            _IdCaptureDeserializerListener.onSettingsDeserializationStarted(
                deserializer = proxyCache.getOrPut(NativeIdCaptureDeserializer::class, null, deserializer) { it },
                settings = proxyCache.require(NativeIdCaptureSettings::class, null, settings),
                json = proxyCache.getOrPut(NativeJsonValue::class, null, json) {
                    CoreNativeTypeFactory.convert(json)
                }
            )
        }
    }

    /**
     * Closes the settings phase and resolves the settings with the same require call as
     * onSettingsDeserializationStarted.
     */
    override fun onSettingsDeserializationFinished(
        deserializer: NativeIdCaptureDeserializer,
        settings: NativeIdCaptureSettings,
        json: NativeJsonValue
    ) {
        owner.get()?.let {
            _IdCaptureDeserializerListener.onSettingsDeserializationFinished(
                deserializer = proxyCache.getOrPut(NativeIdCaptureDeserializer::class, null, deserializer) { it },
                settings = proxyCache.require(NativeIdCaptureSettings::class, null, settings),
                json = proxyCache.getOrPut(NativeJsonValue::class, null, json) {
                    // Reuses a cached JSON proxy if one exists; otherwise this conversion creates
                    // it.
                    CoreNativeTypeFactory.convert(json)
                }
            )
        }
    }

    /**
     * Overlay objects follow the settings rule: require needs a proxy already cached for the
     * native overlay.
     */
    override fun onOverlayDeserializationStarted(
        deserializer: NativeIdCaptureDeserializer,
        overlay: NativeIdCaptureOverlay,
        json: NativeJsonValue
    ) {
        // Skips the listener if the owning deserializer has been collected.
        owner.get()?.let {
            _IdCaptureDeserializerListener.onOverlayDeserializationStarted(
                deserializer = proxyCache.getOrPut(NativeIdCaptureDeserializer::class, null, deserializer) { it },
                overlay = proxyCache.require(NativeIdCaptureOverlay::class, null, overlay),
                json = proxyCache.getOrPut(NativeJsonValue::class, null, json) {
                    CoreNativeTypeFactory.convert(json)
                }
            )
        }
    }

    /**
     * Ends the overlay phase with the same owner check and cache lookups as
     * onOverlayDeserializationStarted.
     */
    override fun onOverlayDeserializationFinished(
        deserializer: NativeIdCaptureDeserializer,
        overlay: NativeIdCaptureOverlay,
        json: NativeJsonValue
    ) {
        owner.get()?.let {
            _IdCaptureDeserializerListener.onOverlayDeserializationFinished(
                deserializer = proxyCache.getOrPut(NativeIdCaptureDeserializer::class, null, deserializer) { it },
                overlay = proxyCache.require(NativeIdCaptureOverlay::class, null, overlay),
                json = proxyCache.getOrPut(NativeJsonValue::class, null, json) {
                    // Converts the JSON only on a cache miss, as in every other callback.
                    CoreNativeTypeFactory.convert(json)
                }
            )
        }
    }
}
