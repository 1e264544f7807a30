/*
 * Supplies a factory for augmenters that identify each tracked label component by its identifier
 * and place it at the location the component carries. The augmenter class is private, so the
 * factory is the only way to get one.
 */
package com.belritra.datacapture.label

import com.belritra.datacapture.core.common.geometry.Quadrilateral
import com.belritra.datacapture.core.internal.sdk.ui.overlay.TrackedObjectAugmenter
import com.belritra.datacapture.label.internal.module.capture.ui.overlay.TrackedLabelComponent

/**
 * Augmenters used when the mode's settings ask for engine-driven animations: every view goes on
 * the location the engine reports for its component, with no anchoring to fields.
 */
object EngineDrivenAugmenters {

    class EngineDrivenAugmenterFactory : TrackedObjectAugmenter.Factory<TrackedLabelComponent> {
        override fun create(): TrackedObjectAugmenter<TrackedLabelComponent> = EngineDrivenAugmenter()
    }

    /**
     * Holds no state, so no anchor field can redirect it.
     */
    private class EngineDrivenAugmenter : TrackedObjectAugmenter<TrackedLabelComponent>() {
        override fun identifierOf(trackedObject: TrackedLabelComponent): Any = trackedObject.identifier

        override fun locationOf(trackedObject: TrackedLabelComponent): Quadrilateral = trackedObject.location
    }
}
