/*
 * Wraps a NativeLabelCaptureBasicOverlay so it can be added to a DataCaptureView and styled from
 * Kotlin or Java. Brush and scan-guide settings pass through a proxy adapter built on the same
 * impl, while the viewfinder setter calls the impl directly. newInstance checks that the mode and
 * view share a data capture context, creates the overlay from the mode's impl, and then attaches
 * it to the view if one is given. During construction the impl receives a listener chain that
 * reads the public listener on every callback. The deprecated accessors only forward to the
 * renamed members.
 */
package com.belritra.datacapture.label.ui.overlay

import com.belritra.datacapture.core.internal.sdk.annotations.Mockable
import com.belritra.datacapture.core.internal.sdk.extensions.of
import com.belritra.datacapture.core.internal.sdk.ui.overlay.NativeDataCaptureOverlay
import com.belritra.datacapture.core.internal.sdk.ui.overlay.checkAttachedToSameDataCaptureContext
import com.belritra.datacapture.core.ui.DataCaptureView
import com.belritra.datacapture.core.ui.overlay.DataCaptureOverlay
import com.belritra.datacapture.core.ui.style.Brush
import com.belritra.datacapture.core.ui.viewfinder.Viewfinder
import com.belritra.datacapture.label.capture.LabelCapture
import com.belritra.datacapture.label.data.CapturedLabel
import com.belritra.datacapture.label.data.LabelField
import com.belritra.datacapture.label.data.LabelFieldState
import com.belritra.datacapture.label.internal.module.ui.overlay.NativeLabelCaptureBasicOverlay
import com.belritra.datacapture.tools.internal.sdk.NativeImpl
import com.belritra.datacapture.tools.internal.sdk.ProxyFunction

import java.lang.ref.WeakReference

/**
 * You add the Label Capture Basic Overlay to a Data Capture View to get a visual feedback about captured label with fields.
 */
@Mockable
class LabelCaptureBasicOverlay internal constructor(
    impl: NativeLabelCaptureBasicOverlay
) : DataCaptureOverlay,
    LabelCaptureBasicOverlayProxy {

    companion object {

        /**
         * These constants are evaluated once, when the companion is initialized, whereas each
         * defaultXxxBrush() call runs the impl factory again and wraps its result with Brush.of.
         */
        @JvmField
        val DEFAULT_LABEL_BRUSH: Brush = defaultLabelBrush()

        @JvmField
        val DEFAULT_CAPTURED_FIELD_BRUSH: Brush = defaultCapturedFieldBrush()

        @JvmField
        val DEFAULT_PREDICTED_FIELD_BRUSH: Brush = defaultPredictedFieldBrush()

        @JvmStatic
        fun defaultLabelBrush(): Brush {
            return Brush.of(NativeLabelCaptureBasicOverlay.createDefaultLabelBrush())
        }

        @JvmStatic
        fun defaultCapturedFieldBrush(): Brush {
            return Brush.of(NativeLabelCaptureBasicOverlay.createDefaultCapturedBrush())
        }

        @JvmStatic
        fun defaultPredictedFieldBrush(): Brush {
            return Brush.of(NativeLabelCaptureBasicOverlay.createDefaultPredictedBrush())
        }

        /**
         * Creates a new [LabelCaptureBasicOverlay] and (optionally) adds it to a [DataCaptureView].
         *
         * @param mode The [LabelCapture] mode that defines the types of
         *  [com.belritra.datacapture.label.data.CapturedLabel]s that should be shown by the overlay.
         * @param view The view to which the [LabelCaptureBasicOverlay] is added afterward.
         * It can be `null`.
         *
         * @return A new [LabelCaptureBasicOverlay] instance.
         * @throws IllegalStateException Thrown if [mode]
         * is attached to a different data capture context than the [view].
         */
        @JvmStatic
        fun newInstance(
            mode: LabelCapture,
            view: DataCaptureView?
        ): LabelCaptureBasicOverlay {
            // The check runs before anything is created, so a context mismatch throws
            // IllegalStateException without building an overlay or touching the view.
            mode.checkAttachedToSameDataCaptureContext(view) {
                "This overlay's mode and view are attached to different data capture contexts!"
            }

            val overlay = LabelCaptureBasicOverlay(mode)
            // With a null view the overlay is returned unattached, and the caller must add it to a
            // view later.
            view?.addOverlay(overlay)
            return overlay
        }
    }

    /**
     * Builds the impl from the mode's own impl, which ties the overlay to that LabelCapture
     * instance.
     */
    private constructor(labelCapture: LabelCapture) : this(
        NativeLabelCaptureBasicOverlay.create(labelCapture._impl())
    )

    /**
     * WeakListenerAdapter reads this field on every callback, so assigning a new listener takes
     * effect on the next callback without registering again with the impl. While it is null,
     * brushes come back null and taps are ignored.
     */
    var listener: LabelCaptureBasicOverlayListener? = null

    /**
     * Custom brush to be used for the label background.
     */
    @get:ProxyFunction(nativeName = "getDefaultLabelBrush", property = "labelBrush")
    @set:ProxyFunction(nativeName = "setDefaultLabelBrush", property = "labelBrush")
    override var labelBrush: Brush?
        get() = proxyAdapter.labelBrush
        set(value) {
            proxyAdapter.labelBrush = value
        }

    /**
     * Custom brush to be used for predicted fields.
     */
    var predictedFieldBrush: Brush?
        get() = getFieldBrush(LabelFieldState.PREDICTED)
        set(value) {
            // Both field-brush properties are views keyed by state over
            // getFieldBrush/setFieldBrush. Setting predictedFieldBrush to b is exactly
            // setFieldBrush(PREDICTED, b), so either path changes the same value.
            setFieldBrush(LabelFieldState.PREDICTED, value)
        }

    /**
     * Custom brush to be used for captured fields.
     */
    var capturedFieldBrush: Brush?
        get() = getFieldBrush(LabelFieldState.CAPTURED)
        set(value) {
            setFieldBrush(LabelFieldState.CAPTURED, value)
        }

    /**
     * The viewfinder for the overlay.
     */
    var viewfinder: Viewfinder? = null
        set(value) {
            // The getter returns this stored value and never reads the impl back, so the two stay
            // in sync only if every change goes through this setter.
            field = value
            // Clearing the property passes null to the impl.
            _impl().setViewfinder(value?._viewfinderImpl())
        }

    /**
     * The adapter wraps the same impl given to the constructor, so proxied calls and direct
     * _impl() calls act on one object.
     */
    private val proxyAdapter = LabelCaptureBasicOverlayProxyAdapter(impl)

    @NativeImpl
    override fun _dataCaptureOverlayImpl(): NativeDataCaptureOverlay = proxyAdapter._dataCaptureOverlayImpl()

    @NativeImpl
    override fun _impl(): NativeLabelCaptureBasicOverlay = proxyAdapter._impl()

    // backwards compatibility
    @Deprecated(
        "We renamed this for consistency and better semantics.",
        ReplaceWith("labelBrush")
    )
    @JvmName("getDefaultLabelBrush")
    fun getDefaultLabelBrush(): Brush? = labelBrush

    // backwards compatibility
    @Deprecated(
        "We renamed this for consistency and better semantics.",
        ReplaceWith("labelBrush")
    )
    @JvmName("setDefaultLabelBrush")
    fun setDefaultLabelBrush(value: Brush?) {
        labelBrush = value
    }

    // backwards compatibility
    @Deprecated(
        "We renamed this for consistency and better semantics.",
        ReplaceWith("predictedFieldBrush")
    )
    @JvmName("getDefaultPredictedFieldBrush")
    fun getDefaultPredictedFieldBrush(): Brush? = predictedFieldBrush

    // backwards compatibility
    @Deprecated(
        "We renamed this for consistency and better semantics.",
        ReplaceWith("predictedFieldBrush")
    )
    @JvmName("setDefaultPredictedFieldBrush")
    fun setDefaultPredictedFieldBrush(value: Brush?) {
        predictedFieldBrush = value
    }

    // backwards compatibility
    @Deprecated(
        "We renamed this for consistency and better semantics.",
        ReplaceWith("capturedFieldBrush")
    )
    @JvmName("getDefaultCapturedFieldBrush")
    fun getDefaultCapturedFieldBrush(): Brush? = capturedFieldBrush

    // backwards compatibility
    @Deprecated(
        "We renamed this for consistency and better semantics.",
        ReplaceWith("capturedFieldBrush")
    )
    @JvmName("setDefaultCapturedFieldBrush")
    fun setDefaultCapturedFieldBrush(value: Brush?) {
        capturedFieldBrush = value
    }

    // backwards compatibility
    fun getDefaultFieldBrush(state: LabelFieldState): Brush? = getFieldBrush(state)

    // backwards compatibility
    fun setDefaultFieldBrush(state: LabelFieldState, brush: Brush?) {
        setFieldBrush(state, brush)
    }

    @ProxyFunction(nativeName = "getDefaultFieldBrush")
    override fun getFieldBrush(state: LabelFieldState): Brush? = proxyAdapter.getFieldBrush(state)

    @ProxyFunction(nativeName = "setDefaultFieldBrush")
    override fun setFieldBrush(state: LabelFieldState, brush: Brush?) = proxyAdapter.setFieldBrush(state, brush)

    @get:ProxyFunction(property = "shouldShowScanAreaGuides")
    @set:ProxyFunction(property = "shouldShowScanAreaGuides")
    override var shouldShowScanAreaGuides: Boolean
        get() = proxyAdapter.shouldShowScanAreaGuides
        set(value) { proxyAdapter.shouldShowScanAreaGuides = value }

    /**
     * This sets a brush for one field of one specific label, as opposed to the state-wide brush
     * from setFieldBrush. The call is delegated unchanged.
     */
    @ProxyFunction
    override fun setBrushForField(brush: Brush?, field: LabelField, label: CapturedLabel) {
        proxyAdapter.setBrushForField(brush, field, label)
    }

    @ProxyFunction
    override fun setBrushForLabel(brush: Brush?, label: CapturedLabel) {
        proxyAdapter.setBrushForLabel(brush, label)
    }

    /**
     * This block runs after proxyAdapter is initialized because it is declared later in the class
     * body. It registers one listener chain per overlay, once.
     */
    init {
        // The reversed adapter receives both the weak wrapper and the overlay itself. Callbacks
        // from the impl reach the wrapper, which then forwards them to the current listener.
        impl.setListener(LabelCaptureBasicOverlayListenerReversedAdapter(WeakListenerAdapter(this), this))
    }

    private class WeakListenerAdapter(
        owner: LabelCaptureBasicOverlay
    ): LabelCaptureBasicOverlayListener {
        /**
         * The wrapper holds the overlay only weakly. Once the overlay has been collected, get()
         * returns null and every callback returns null or does nothing.
         */
        private val ownerRef = WeakReference(owner)

        /**
         * Example: if the overlay is alive but listener is null, the safe-call chain ends early
         * and brushForField returns null.
         */
        override fun brushForField(
            overlay: LabelCaptureBasicOverlay,
            field: LabelField,
            label: CapturedLabel
        ): Brush? = ownerRef.get()?.listener?.brushForField(overlay, field, label)

        override fun brushForLabel(
            overlay: LabelCaptureBasicOverlay,
            label: CapturedLabel
        ): Brush? = ownerRef.get()?.listener?.brushForLabel(overlay, label)

        /**
         * A tap is forwarded only when the overlay is still reachable and a listener is set.
         * Otherwise it is dropped silently.
         */
        override fun onLabelTapped(overlay: LabelCaptureBasicOverlay, label: CapturedLabel) {
            ownerRef.get()?.listener?.onLabelTapped(overlay, label)
        }
    }
}
