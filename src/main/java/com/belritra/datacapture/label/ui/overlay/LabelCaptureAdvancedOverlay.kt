package com.belritra.datacapture.label.ui.overlay

import android.annotation.SuppressLint
import android.view.View
import com.belritra.datacapture.core.common.geometry.Anchor
import com.belritra.datacapture.core.common.geometry.PointWithUnit
import com.belritra.datacapture.core.data.FrameData
import com.belritra.datacapture.core.internal.sdk.capture.NativeFeatureAvailability
import com.belritra.datacapture.core.internal.sdk.ui.overlay.NativeDataCaptureOverlay
import com.belritra.datacapture.core.internal.sdk.ui.overlay.TrackedObjectAdvancedOverlay
import com.belritra.datacapture.core.internal.sdk.ui.overlay.TrackedObjectAugmenter
import com.belritra.datacapture.core.ui.DataCaptureView
import com.belritra.datacapture.core.ui.overlay.DataCaptureOverlay
import com.belritra.datacapture.label.EngineDrivenAugmenters
import com.belritra.datacapture.label.FieldAnchorAugmenter
import com.belritra.datacapture.label.capture.LabelCapture
import com.belritra.datacapture.label.capture.LabelCaptureListener
import com.belritra.datacapture.label.capture.LabelCaptureSession
import com.belritra.datacapture.label.capture.serialization.LabelCaptureDeserializer
import com.belritra.datacapture.label.data.CapturedLabel
import com.belritra.datacapture.label.data.LabelField
import com.belritra.datacapture.label.internal.module.capture.ui.overlay.TrackedLabelComponent
import com.belritra.datacapture.label.internal.module.ui.overlay.NativeLabelCaptureAdvancedOverlay

/**
 * The advanced label capture overlay shows affordances, such as text views that display the data
 * fields that were captured.
 * This overlay utilizes Augmented Reality to track the position of the component on the detected item.
 */
@SuppressLint("ViewConstructor")
class LabelCaptureAdvancedOverlay private constructor(
    capture: LabelCapture,
    view: DataCaptureView?,
    factory: TrackedObjectAugmenter.Factory<TrackedLabelComponent>
) : TrackedObjectAdvancedOverlay<TrackedLabelComponent>(
    capture,
    view,
    factory
), DataCaptureOverlay,
    LabelCaptureAdvancedOverlayProxy by LabelCaptureAdvancedOverlayProxyAdapter(
        NativeLabelCaptureAdvancedOverlay.create(capture._impl())
    ) {

    internal companion object {

        @JvmStatic
        fun newInstance(mode: LabelCapture, view: DataCaptureView?): LabelCaptureAdvancedOverlay {
            // The engine-driven-animations flag on the mode chooses which augmenter factory the
            // overlay uses.
            val factory: TrackedObjectAugmenter.Factory<TrackedLabelComponent> =
                if (mode._impl().shouldUseEngineDrivenAnimations()) {
                    EngineDrivenAugmenters.EngineDrivenAugmenterFactory()
                } else {
                    FieldAnchorAugmenter.DefaultAugmenterFactory()
                }
            return LabelCaptureAdvancedOverlay(mode, view, factory).also {
                // The overlay is attached only when a view is given. With a null view, the caller
                // must add it.
                view?.addOverlay(it)
            }
        }

        /**
         * Deserializes a [LabelCaptureAdvancedOverlay] from JSON.
         *
         * @param mode The [LabelCapture] mode the [LabelCaptureAdvancedOverlay] is observing.
         * @param jsonData The data of the serialized [LabelCaptureAdvancedOverlay].
         * @return The deserialized [LabelCaptureAdvancedOverlay].
         */
        @JvmStatic
        fun fromJson(mode: LabelCapture, jsonData: String): LabelCaptureAdvancedOverlay {
            return LabelCaptureDeserializer().advancedOverlayFromJson(mode, jsonData)
        }
    }

    /**
     * The [LabelCaptureAdvancedOverlayListener] to be used to set views for the label.
     */
    var listener: LabelCaptureAdvancedOverlayListener? = null

    /**
     * AR availability is taken from the native overlay, not computed here.
     */
    override val requireArFeatureAvailabilityFromContext: NativeFeatureAvailability
        get() = _impl().requireArFeatureAvailabilityFromContext()

    init {
        val labelListener = object : LabelCaptureListener {
            override fun onSessionUpdated(
                mode: LabelCapture,
                session: LabelCaptureSession,
                data: FrameData
            ) {
                // Holding the activeIdentifiers lock makes this block mutually exclusive with any
                // other code that locks the same set, so the diff and the update see one state.
                synchronized(augmenter.activeIdentifiers) {
                    (augmenter as? FieldAnchorAugmenter)?.let {
                        // The setting is read again on every frame. It is null when settings or
                        // the property are absent.
                        it.setAnchorToField(
                            mode._settings?.getProperty("ADVANCED_OVERLAY_ANCHOR_TO_FIELD") as String?
                        )
                    }
                    // Get currently active identifiers
                    val activeTrackedObjectsIdentifiers = augmenter.activeIdentifiers

                    // Convert captured labels to components (captured label and captured label fields)
                    val components = session.capturedLabels.flatMap {
                        // Each label gives one component for itself, followed by one per field.
                        // Field components carry the label's trackingId as a string, so a label
                        // with 2 fields gives 3 components.
                        listOf<TrackedLabelComponent>(TrackedLabelComponent.CapturedLabelComponent(it)) +
                            it.fields.map { field ->
                                TrackedLabelComponent.CapturedLabelFieldComponent(
                                    it.trackingId.toString(),
                                    field
                                )
                            }
                    }
                    // Split into components that are already active and new ones
                    val updatedObjects =
                        components.partition { activeTrackedObjectsIdentifiers.contains(it.identifier) }

                    // Get identifiers of components to be removed by checking which
                    // active components are not among the current components. Use identifiers,
                    // because components will never be equal to currently active identifiers.
                    val componentIdentifiers = components.map { it.identifier }
                    // Identifiers that are active but missing from this frame are removed. For
                    // active {A, B} and current {B, C}: C is new, B is already active, A is
                    // removed.
                    val toRemoveIdentifiers = activeTrackedObjectsIdentifiers.filter {
                        componentIdentifiers.contains(it).not()
                    }

                    // The partition's second list holds components that are not yet active, and
                    // its first list holds those already active.
                    updateTrackedObjects(
                        session.frameSequenceId,
                        updatedObjects.second,
                        updatedObjects.first,
                        toRemoveIdentifiers
                    )
                }
            }
        }
        // Add first to be notified before any other listeners
        capture.listeners.add(0, labelListener)
    }

    override fun updateFromJson(jsonData: String) {
        // The deserializer changes this existing overlay instead of creating a new one.
        LabelCaptureDeserializer().updateAdvancedOverlayFromJson(this, jsonData)
    }

    /**
     * Each branch returns null when no listener is set. The when covers every
     * TrackedLabelComponent subtype, so no else branch is needed.
     */
    protected override fun _anchorForTrackedObject(trackedObject: TrackedLabelComponent) =
        when (trackedObject) {
            is TrackedLabelComponent.CapturedLabelComponent -> {
                listener?.anchorForCapturedLabel(this, trackedObject.capturedLabel)
            }
            is TrackedLabelComponent.CapturedLabelFieldComponent -> {
                listener?.anchorForCapturedLabelField(this, trackedObject.labelField)
            }
        }

    /**
     * Returns null when no listener is set, so no view is supplied for that component.
     */
    protected override fun _viewForTrackedObject(trackedObject: TrackedLabelComponent): View? {
        return when (trackedObject) {
            is TrackedLabelComponent.CapturedLabelComponent -> {
                listener?.viewForCapturedLabel(this, trackedObject.capturedLabel)
            }
            is TrackedLabelComponent.CapturedLabelFieldComponent -> {
                listener?.viewForCapturedLabelField(this, trackedObject.labelField)
            }
        }
    }

    /**
     * A null result also follows when no listener is set.
     */
    protected override fun _offsetForTrackedObject(
        trackedObject: TrackedLabelComponent,
        view: View
    ): PointWithUnit? {
        return when (trackedObject) {
            is TrackedLabelComponent.CapturedLabelComponent -> {
                listener?.offsetForCapturedLabel(this, trackedObject.capturedLabel, view)
            }
            is TrackedLabelComponent.CapturedLabelFieldComponent -> {
                listener?.offsetForCapturedLabelField(this, trackedObject.labelField, view)
            }
        }
    }

    /**
     * Sets the anchor for a captured label.
     */
    fun setAnchorForCapturedLabel(capturedLabel: CapturedLabel, anchor: Anchor) {
        // A new component is built for the lookup. It is constructed the same way as in
        // onSessionUpdated, so it refers to the same tracked label.
        setAnchorForTrackedObject(
            TrackedLabelComponent.CapturedLabelComponent(capturedLabel),
            anchor
        )
    }

    /**
     * Sets the anchor for a captured label field.
     */
    fun setAnchorForCapturedLabelField(
        labelField: LabelField,
        capturedLabel: CapturedLabel,
        anchor: Anchor
    ) {
        // trackingId.toString() must match the form used in onSessionUpdated, or the field
        // component would not line up with the tracked one.
        setAnchorForTrackedObject(
            TrackedLabelComponent.CapturedLabelFieldComponent(
                capturedLabel.trackingId.toString(),
                labelField
            ),
            anchor
        )
    }

    /**
     * Sets the offset for a captured label.
     */
    fun setOffsetForCapturedLabel(capturedLabel: CapturedLabel, offset: PointWithUnit) {
        setOffsetForTrackedObject(
            TrackedLabelComponent.CapturedLabelComponent(capturedLabel),
            offset
        )
    }

    /**
     * Sets the offset for a captured label field.
     */
    fun setOffsetForCapturedLabelField(
        labelField: LabelField,
        capturedLabel: CapturedLabel,
        offset: PointWithUnit
    ) {
        setOffsetForTrackedObject(
            TrackedLabelComponent.CapturedLabelFieldComponent(
                capturedLabel.trackingId.toString(),
                labelField
            ),
            offset
        )
    }

    /**
     * Sets the view for a captured label.
     */
    fun setViewForCapturedLabel(capturedLabel: CapturedLabel, view: View?) {
        setViewForTrackedObject(
            TrackedLabelComponent.CapturedLabelComponent(capturedLabel),
            view
        )
    }

    /**
     * Sets the view for a captured label field.
     */
    fun setViewForCapturedLabelField(labelField: LabelField, capturedLabel: CapturedLabel, view: View?) {
        setViewForTrackedObject(
            TrackedLabelComponent.CapturedLabelFieldComponent(
                capturedLabel.trackingId.toString(),
                labelField
            ), view
        )
    }

    /**
     * Clears all the tracked captured label views.
     */
    fun clearCapturedLabelViews() {
        // Clears views for all tracked components, both label and field ones.
        clearTrackedObjectViews()
    }
}
