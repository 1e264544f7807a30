/*
 * Declares the proxy over native label capture settings; its only member returns the wrapped
 * native settings object.
 */
package com.belritra.datacapture.label.capture

import com.belritra.datacapture.label.internal.module.capture.NativeLabelCaptureSettings
import com.belritra.datacapture.tools.internal.sdk.NativeImpl
import com.belritra.datacapture.tools.internal.sdk.ProxyAdapter

/**
 * The settings used for the [LabelCapture] instances.
 */
@ProxyAdapter(NativeLabelCaptureSettings::class)
interface LabelCaptureSettingsProxy {
    @NativeImpl
    fun _impl(): NativeLabelCaptureSettings
}
