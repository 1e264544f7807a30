/*
 * Bridges the native label capture deserializer's eight lifecycle callbacks (a started and a
 * finished pair each for mode, settings, basic overlay and advanced overlay) into the public
 * listener. Every callback follows the same path: check the weakly held public deserializer,
 * resolve each native argument to its public counterpart through the proxy cache, then call the
 * listener method of the same name with named arguments. The cache is the only shared state; it
 * defaults to the global cache, and the internal constructor lets another one be supplied. No
 * state is kept between a started call and its finished call, so each callback stands alone.
 */
package com.belritra.datacapture.label.capture.serialization

import com.belritra.datacapture.core.internal.sdk.CoreNativeTypeFactory
import com.belritra.datacapture.core.internal.sdk.json.NativeJsonValue
import com.belritra.datacapture.core.json.JsonValue
import com.belritra.datacapture.label.capture.LabelCapture
import com.belritra.datacapture.label.capture.LabelCaptureSettings
import com.belritra.datacapture.label.internal.module.capture.NativeLabelCapture
import com.belritra.datacapture.label.internal.module.capture.NativeLabelCaptureSettings
import com.belritra.datacapture.label.internal.module.serialization.NativeLabelCaptureDeserializer
import com.belritra.datacapture.label.internal.module.serialization.NativeLabelCaptureDeserializerListener
import com.belritra.datacapture.label.internal.module.ui.overlay.NativeLabelCaptureAdvancedOverlay
import com.belritra.datacapture.label.internal.module.ui.overlay.NativeLabelCaptureBasicOverlay
import com.belritra.datacapture.label.ui.overlay.LabelCaptureAdvancedOverlay
import com.belritra.datacapture.label.ui.overlay.LabelCaptureBasicOverlay
import com.belritra.datacapture.tools.internal.sdk.ProxyCache
import com.belritra.datacapture.tools.internal.sdk.globalProxyCache

import java.lang.ref.WeakReference

/**
 * Forwards native deserializer callbacks to a [LabelCaptureDeserializerListener], mapping the
 * native objects to their proxies. Callbacks are dropped once the deserializer has been collected.
 */
class LabelCaptureDeserializerListenerReversedAdapter internal constructor(
    private val listener: LabelCaptureDeserializerListener,
    deserializer: LabelCaptureDeserializer,
    internal val proxyCache: ProxyCache = globalProxyCache
) : NativeLabelCaptureDeserializerListener() {

    /**
     * Held weakly so this adapter does not on its own keep the public deserializer reachable; the
     * referent also serves as the proxy value stored for the native deserializer argument.
     */
    private val deserializerRef: WeakReference<LabelCaptureDeserializer> = WeakReference(deserializer)

    override fun onModeDeserializationStarted(
        deserializer: NativeLabelCaptureDeserializer,
        mode: NativeLabelCapture,
        json: NativeJsonValue
    ) {
        // A null referent means the public deserializer is gone, so the callback returns without
        // touching the cache or the listener; otherwise `it` is that live deserializer.
        deserializerRef.get()?.let {
            // The native deserializer is mapped to `it` the first time and the stored entry is
            // reused afterwards; the mode is fetched with require, which takes no factory, so no
            // mode proxy is built here; the JSON is converted through CoreNativeTypeFactory only
            // when getOrPut finds no entry for that native value.
            listener.onModeDeserializationStarted(
                deserializer = proxyCache.getOrPut(deserializer) { it },
                mode = proxyCache.require<NativeLabelCapture, LabelCapture>(mode),
                json = proxyCache.getOrPut<NativeJsonValue, JsonValue>(json) { CoreNativeTypeFactory.convert(json) }
            )
        }
    }

    /**
     * Same guard and argument mapping as the started callback, so the mode resolves through the
     * same cache entry in both.
     */
    override fun onModeDeserializationFinished(
        deserializer: NativeLabelCaptureDeserializer,
        mode: NativeLabelCapture,
        json: NativeJsonValue
    ) {
        deserializerRef.get()?.let {
            listener.onModeDeserializationFinished(
                deserializer = proxyCache.getOrPut(deserializer) { it },
                mode = proxyCache.require<NativeLabelCapture, LabelCapture>(mode),
                json = proxyCache.getOrPut<NativeJsonValue, JsonValue>(json) { CoreNativeTypeFactory.convert(json) }
            )
        }
    }

    /**
     * The settings pair differs from the mode pair only in the types passed to require.
     */
    override fun onSettingsDeserializationStarted(
        deserializer: NativeLabelCaptureDeserializer,
        settings: NativeLabelCaptureSettings,
        json: NativeJsonValue
    ) {
        deserializerRef.get()?.let {
            // Settings are resolved as LabelCaptureSettings; as with the mode, no settings proxy
            // is created by this call.
            listener.onSettingsDeserializationStarted(
                deserializer = proxyCache.getOrPut(deserializer) { it },
                settings = proxyCache.require<NativeLabelCaptureSettings, LabelCaptureSettings>(settings),
                json = proxyCache.getOrPut<NativeJsonValue, JsonValue>(json) { CoreNativeTypeFactory.convert(json) }
            )
        }
    }

    override fun onSettingsDeserializationFinished(
        deserializer: NativeLabelCaptureDeserializer,
        settings: NativeLabelCaptureSettings,
        json: NativeJsonValue
    ) {
        deserializerRef.get()?.let {
            listener.onSettingsDeserializationFinished(
                deserializer = proxyCache.getOrPut(deserializer) { it },
                settings = proxyCache.require<NativeLabelCaptureSettings, LabelCaptureSettings>(settings),
                json = proxyCache.getOrPut<NativeJsonValue, JsonValue>(json) { CoreNativeTypeFactory.convert(json) }
            )
        }
    }

    /**
     * The basic overlay pair resolves the overlay as LabelCaptureBasicOverlay, looked up the same
     * way as the mode and settings.
     */
    override fun onBasicOverlayDeserializationStarted(
        deserializer: NativeLabelCaptureDeserializer,
        overlay: NativeLabelCaptureBasicOverlay,
        json: NativeJsonValue
    ) {
        deserializerRef.get()?.let {
            listener.onBasicOverlayDeserializationStarted(
                deserializer = proxyCache.getOrPut(deserializer) { it },
                overlay = proxyCache.require<NativeLabelCaptureBasicOverlay, LabelCaptureBasicOverlay>(overlay),
                json = proxyCache.getOrPut<NativeJsonValue, JsonValue>(json) { CoreNativeTypeFactory.convert(json) }
            )
        }
    }

    override fun onBasicOverlayDeserializationFinished(
        deserializer: NativeLabelCaptureDeserializer,
        overlay: NativeLabelCaptureBasicOverlay,
        json: NativeJsonValue
    ) {
        deserializerRef.get()?.let {
            listener.onBasicOverlayDeserializationFinished(
                deserializer = proxyCache.getOrPut(deserializer) { it },
                overlay = proxyCache.require<NativeLabelCaptureBasicOverlay, LabelCaptureBasicOverlay>(overlay),
                json = proxyCache.getOrPut<NativeJsonValue, JsonValue>(json) { CoreNativeTypeFactory.convert(json) }
            )
        }
    }

    /**
     * The advanced overlay pair differs from the basic one only in the overlay types passed to
     * require.
     */
    override fun onAdvancedOverlayDeserializationStarted(
        deserializer: NativeLabelCaptureDeserializer,
        overlay: NativeLabelCaptureAdvancedOverlay,
        json: NativeJsonValue
    ) {
        deserializerRef.get()?.let {
            listener.onAdvancedOverlayDeserializationStarted(
                deserializer = proxyCache.getOrPut(deserializer) { it },
                overlay = proxyCache.require<NativeLabelCaptureAdvancedOverlay, LabelCaptureAdvancedOverlay>(overlay),
                json = proxyCache.getOrPut<NativeJsonValue, JsonValue>(json) { CoreNativeTypeFactory.convert(json) }
            )
        }
    }

    /**
     * This is the last of the finished callbacks; like the rest, it silently drops the event once
     * the deserializer reference has been cleared.
     */
    override fun onAdvancedOverlayDeserializationFinished(
        deserializer: NativeLabelCaptureDeserializer,
        overlay: NativeLabelCaptureAdvancedOverlay,
        json: NativeJsonValue
    ) {
        deserializerRef.get()?.let {
            listener.onAdvancedOverlayDeserializationFinished(
                deserializer = proxyCache.getOrPut(deserializer) { it },
                overlay = proxyCache.require<NativeLabelCaptureAdvancedOverlay, LabelCaptureAdvancedOverlay>(overlay),
                json = proxyCache.getOrPut<NativeJsonValue, JsonValue>(json) { CoreNativeTypeFactory.convert(json) }
            )
        }
    }
}
