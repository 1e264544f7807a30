/*
 * A per-overlay helper keyed by identifier. The overlay updates activeIdentifiers under the set's
 * own lock on the caller's thread. It calls identifierOf on both threads and calls locationOf on
 * the main thread each time a view is placed. The set keeps insertion order.
 */
package com.belritra.datacapture.core.internal.sdk.ui.overlay

import com.belritra.datacapture.core.common.geometry.Quadrilateral
import java.util.Collections

/**
 * Tells a [TrackedObjectAdvancedOverlay] who its tracked objects are and where their views go.
 */
abstract class TrackedObjectAugmenter<T : Any> {

    /**
     * Identifiers of the objects tracked now. Lock it to read and update it as one step.
     */
    val activeIdentifiers: MutableSet<Any> = Collections.synchronizedSet(LinkedHashSet())

    abstract fun identifierOf(trackedObject: T): Any

    /**
     * Where the object's view is placed (frame coordinates).
     */
    abstract fun locationOf(trackedObject: T): Quadrilateral

    interface Factory<T : Any> {
        fun create(): TrackedObjectAugmenter<T>
    }
}
