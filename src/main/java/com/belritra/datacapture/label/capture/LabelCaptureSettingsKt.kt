@file:JvmName("LabelCaptureSettingsKt")

package com.belritra.datacapture.label.capture

import org.json.JSONException

/**
 * Builder for [LabelCaptureSettings].
 *
 * @param func A [LabelCaptureSettings.LabelCaptureSettingsBuilder DSL builder] for [LabelCaptureSettings].
 *
 * @return A new instance of [LabelCaptureSettings].
 */
@Throws(JSONException::class)
fun labelCaptureSettings(
    func: LabelCaptureSettings.LabelCaptureSettingsBuilder.() -> Unit
): LabelCaptureSettings {
    // func runs with a fresh builder as its receiver, and build runs right after. A JSONException
    // from build propagates to the caller.
    return LabelCaptureSettings.LabelCaptureSettingsBuilder().apply(func).build()
}
