/*
 * Declares the public hooks through which an app supplies views, anchors and offsets on the
 * advanced overlay, both for whole labels and for single fields. Every method has a body returning
 * null, so an implementation overrides only the ones it needs. The field methods mirror the label
 * ones but receive only the field, not the label that holds it.
 */
package com.belritra.datacapture.label.ui.overlay

import android.view.View
import com.belritra.datacapture.core.common.geometry.Anchor
import com.belritra.datacapture.core.common.geometry.PointWithUnit
import com.belritra.datacapture.label.data.CapturedLabel
import com.belritra.datacapture.label.data.LabelField

/**
 * Supplies the views the [LabelCaptureAdvancedOverlay] shows on captured labels and their fields,
 * and where they go. Each method is asked once, when its label or field is first tracked; a null
 * result means no view, the [Anchor.CENTER] anchor, or no offset.
 *
 * @see LabelCaptureAdvancedOverlay.listener
 */
interface LabelCaptureAdvancedOverlayListener {

    fun viewForCapturedLabel(overlay: LabelCaptureAdvancedOverlay, capturedLabel: CapturedLabel): View? = null

    fun anchorForCapturedLabel(overlay: LabelCaptureAdvancedOverlay, capturedLabel: CapturedLabel): Anchor? = null

    /**
     * Moves the label's view from its anchor.
     */
    fun offsetForCapturedLabel(
        overlay: LabelCaptureAdvancedOverlay,
        capturedLabel: CapturedLabel,
        view: View
    ): PointWithUnit? = null

    /**
     * Fields get their own view, separate from the view of the label that holds them.
     */
    fun viewForCapturedLabelField(overlay: LabelCaptureAdvancedOverlay, labelField: LabelField): View? = null

    fun anchorForCapturedLabelField(overlay: LabelCaptureAdvancedOverlay, labelField: LabelField): Anchor? = null

    fun offsetForCapturedLabelField(
        overlay: LabelCaptureAdvancedOverlay,
        labelField: LabelField,
        view: View
    ): PointWithUnit? = null
}
