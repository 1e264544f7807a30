/*
 * Decides where overlay views sit for tracked label components: identifiers pass straight through,
 * while locationOf consults the field name set through setAnchorToField.
 */
package com.belritra.datacapture.label

import com.belritra.datacapture.core.common.geometry.Quadrilateral
import com.belritra.datacapture.core.internal.sdk.ui.overlay.TrackedObjectAugmenter
import com.belritra.datacapture.label.internal.module.capture.ui.overlay.TrackedLabelComponent

/**
 * The advanced overlay's default augmenter: a label's view goes on the label, or, while a field
 * name is set with [setAnchorToField], on that field of the label when the label has it. A
 * field's view goes on the field.
 */
class FieldAnchorAugmenter : TrackedObjectAugmenter<TrackedLabelComponent>() {

    /**
     * Volatile so a name set on one thread is seen by locationOf on another; null means no
     * anchoring.
     */
    @Volatile
    private var anchorToField: String? = null

    fun setAnchorToField(fieldName: String?) {
        anchorToField = fieldName
    }

    override fun identifierOf(trackedObject: TrackedLabelComponent): Any = trackedObject.identifier

    override fun locationOf(trackedObject: TrackedLabelComponent): Quadrilateral {
        // Read once so the null check and the name match use the same value.
        val fieldName = anchorToField
        if (fieldName != null && trackedObject is TrackedLabelComponent.CapturedLabelComponent) {
            // The first field with an exactly equal name wins; if none matches, e.g. anchor
            // "price" on a label without that field, the label's own location is used.
            trackedObject.capturedLabel.fields.firstOrNull { it.name == fieldName }?.let {
                return it.predictedLocation
            }
        }
        return trackedObject.location
    }

    class DefaultAugmenterFactory : TrackedObjectAugmenter.Factory<TrackedLabelComponent> {
        /**
         * Each call gives a fresh augmenter with no anchor set.
         */
        override fun create(): TrackedObjectAugmenter<TrackedLabelComponent> = FieldAnchorAugmenter()
    }
}
