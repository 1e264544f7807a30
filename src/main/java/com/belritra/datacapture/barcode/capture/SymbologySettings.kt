/*
 * Public wrapper of one native symbology settings object; it keeps no state of its own and reads
 * the symbology from the native object.
 */
package com.belritra.datacapture.barcode.capture

import com.belritra.datacapture.barcode.data.Symbology
import com.belritra.datacapture.barcode.internal.module.capture.NativeSymbologySettings

/**
 * The settings of one symbology.
 */
class SymbologySettings internal constructor(private val impl: NativeSymbologySettings) {

    fun _impl(): NativeSymbologySettings = impl

    val symbology: Symbology
        get() = impl.symbology

}
