/*
 * Wraps a native captured label and reads every property from it on each access, so values reflect
 * the native object at the time of the read. Fields pass through LabelNativeTypeFactory to become
 * LabelField wrappers.
 */
package com.belritra.datacapture.label.data

import com.belritra.datacapture.core.common.geometry.Quadrilateral
import com.belritra.datacapture.label.internal.module.data.NativeCapturedLabel
import com.belritra.datacapture.label.internal.sdk.LabelNativeTypeFactory
import com.belritra.datacapture.tools.internal.sdk.NativeImpl

/**
 * A label captured in a frame: the name of its label definition and the fields read for it.
 */
class CapturedLabel(private val impl: NativeCapturedLabel) {

    /**
     * The name of the label definition this label matched.
     */
    val name: String
        get() = impl.name

    /**
     * Converts the native fields again on every read, so read the list once into a local when
     * iterating over it repeatedly.
     */
    val fields: List<LabelField>
        get() = LabelNativeTypeFactory.convertLabelFields(impl.fields)

    /**
     * Stays the same for the same label across consecutive frames.
     */
    val trackingId: Int
        get() = impl.trackingId

    /**
     * The box around the label's fields, in frame coordinates.
     */
    val predictedBounds: Quadrilateral
        get() = impl.predictedBounds

    @NativeImpl
    fun _impl(): NativeCapturedLabel = impl
}
