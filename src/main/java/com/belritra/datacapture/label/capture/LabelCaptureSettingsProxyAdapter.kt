/*
 * Wraps a native label capture settings object to fulfil the settings proxy interface;
 * LabelCaptureSettings creates one and forwards its own _impl calls here.
 */
package com.belritra.datacapture.label.capture

import com.belritra.datacapture.label.internal.module.capture.NativeLabelCaptureSettings
import com.belritra.datacapture.tools.internal.sdk.ProxyCache
import com.belritra.datacapture.tools.internal.sdk.getGlobalProxyCache

/**
 * The settings used for the [LabelCapture] instances.
 */
class LabelCaptureSettingsProxyAdapter internal constructor(
    private val _NativeLabelCaptureSettings: NativeLabelCaptureSettings,
    internal val proxyCache: ProxyCache = getGlobalProxyCache()) : LabelCaptureSettingsProxy {

    /**
     * Returns the object given at construction, so location and property changes made through
     * LabelCaptureSettings land on that same native instance.
     */
    override fun _impl(): NativeLabelCaptureSettings = _NativeLabelCaptureSettings
}
