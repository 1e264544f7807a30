/*
 * Wraps a native label field and forwards each property to it on every access. Value and text come
 * from separate native properties, so a caller checks which one is non-null.
 */
package com.belritra.datacapture.label.data

import com.belritra.datacapture.core.common.geometry.Quadrilateral
import com.belritra.datacapture.label.internal.module.data.NativeLabelField
import com.belritra.datacapture.tools.internal.sdk.NativeImpl

/**
 * A field of a [CapturedLabel]: the barcode data ([value]) of a barcode field or the [text] of a
 * text field.
 */
class LabelField(private val impl: NativeLabelField) {

    val name: String
        get() = impl.name

    val state: LabelFieldState
        get() = impl.state

    /**
     * The data of the captured barcode, or null for a text field.
     */
    val value: String?
        get() = impl.barcodeData

    /**
     * The captured text, or null for a barcode field.
     */
    val text: String?
        get() = impl.text

    /**
     * Where the field is in the frame.
     */
    val predictedLocation: Quadrilateral
        get() = impl.predictedLocation

    /**
     * Hands back the wrapped native field for code that talks to the native layer.
     */
    @NativeImpl
    fun _impl(): NativeLabelField = impl
}
