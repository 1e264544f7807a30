/*
 * Gives the overlay one type for a whole label or one of its fields, each with a string identifier
 * and a frame location. A field's identifier joins the label id it is given and the field name
 * with a slash, so field "price" of label 7 is "7/price"; callers must pass the label's tracking
 * id for the two to line up. Locations are read from the wrapped object on every access.
 */
package com.belritra.datacapture.label.internal.module.capture.ui.overlay

import com.belritra.datacapture.core.common.geometry.Quadrilateral
import com.belritra.datacapture.label.data.CapturedLabel
import com.belritra.datacapture.label.data.LabelField

/**
 * What the advanced overlay tracks: a captured label, or one field of it. The identifier stays the
 * same across frames for the same label (its tracking id) and field (tracking id and field name).
 */
sealed class TrackedLabelComponent {
    abstract val identifier: String

    /**
     * Where the component is in the frame.
     */
    abstract val location: Quadrilateral

    class CapturedLabelComponent(val capturedLabel: CapturedLabel) : TrackedLabelComponent() {
        override val identifier: String = capturedLabel.trackingId.toString()
        override val location: Quadrilateral
            get() = capturedLabel.predictedBounds
    }

    class CapturedLabelFieldComponent(
        labelTrackingId: String,
        val labelField: LabelField
    ) : TrackedLabelComponent() {
        override val identifier: String = "$labelTrackingId/${labelField.name}"
        override val location: Quadrilateral
            get() = labelField.predictedLocation
    }
}
