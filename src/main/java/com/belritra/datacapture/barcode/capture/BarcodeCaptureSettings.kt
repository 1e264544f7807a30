/*
 * Public barcode settings over one native settings object; each getSymbologySettings call makes a
 * new wrapper around the native per-symbology object, and all wrappers of a symbology share that
 * object's state.
 */
package com.belritra.datacapture.barcode.capture

import com.belritra.datacapture.barcode.data.Symbology
import com.belritra.datacapture.barcode.internal.module.capture.NativeBarcodeCaptureSettings

/**
 * Barcode settings, holding the settings of each symbology.
 */
class BarcodeCaptureSettings {
    private val impl: NativeBarcodeCaptureSettings = NativeBarcodeCaptureSettings.create()

    fun _impl(): NativeBarcodeCaptureSettings = impl

    fun getSymbologySettings(symbology: Symbology): SymbologySettings =
        SymbologySettings(impl.getSymbologySettings(symbology))
}
