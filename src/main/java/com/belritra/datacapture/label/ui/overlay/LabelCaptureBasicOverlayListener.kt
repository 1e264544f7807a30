package com.belritra.datacapture.label.ui.overlay

import com.belritra.datacapture.core.ui.style.Brush
import com.belritra.datacapture.label.data.CapturedLabel
import com.belritra.datacapture.label.data.LabelField
import com.belritra.datacapture.label.internal.module.ui.overlay.NativeLabelCaptureBasicOverlayListener
import com.belritra.datacapture.tools.internal.sdk.ProxyFunction
import com.belritra.datacapture.tools.internal.sdk.ProxyReversedAdapter

/**
 * Implement this listener to customize the appearance and to get notified when tapping labels.
 *
 * @see LabelCaptureBasicOverlay.listener
 */
@ProxyReversedAdapter(
    owner = LabelCaptureBasicOverlay::class,
    value = NativeLabelCaptureBasicOverlayListener::class
)
/**
 * Every method has a default body, so implementers override only what they need. The overlay calls
 * these through a weak adapter. When no listener is set, or the overlay is already collected, the
 * brush methods yield null, exactly like the defaults here, and taps go unreported. A brush
 * returned for a field is drawn together with the brush for its label, so the two should be chosen
 * to stay readable together.
 */
interface LabelCaptureBasicOverlayListener {

    /**
     * Provide a [Brush] to customize the appearance of a [LabelField] within a [CapturedLabel] for a given overlay.
     *
     * You can use this listener method to change the appearance of certain labels or fields, e.g. colorize a
     * label's background in green, or its selling prize field in blue. Make sure that the return values of
     * [brushForField] and [brushForLabel] do not contradict each other, as you might render an unreadable field or
     * label (e.g. using the same green color with different transparencies for both (field and label)).
     *
     * The default implementation returns `null`.
     *
     * @param overlay the overlay requesting the brush for the field.
     * @param field the label field for which the brush shall be returned.
     * @param label the captured label to which the field belongs.
     * @return the [Brush] to be used for the given [LabelField].
     *
     * @see brushForLabel
     * @see LabelField
     */
    @ProxyFunction
    fun brushForField(
        overlay: LabelCaptureBasicOverlay,
        field: LabelField,
        label: CapturedLabel
    ): Brush? = null

    /**
     * Provide a [Brush] to customize the appearance of a [CapturedLabel] for a given overlay.
     *
     * You can use this listener method to change the appearance of certain labels or fields, e.g. colorize a
     * label's background in green, or its selling prize field in blue. Make sure that the return values of
     * [brushForField] and [brushForLabel] do not contradict each other, as you might render an unreadable field or
     * label (e.g. using the same green color with different transparencies for both (field and label)).
     *
     * The default implementation returns `null`.
     *
     * @param overlay the overlay requesting the brush for the label.
     * @param label the captured label for which the brush shall be returned.
     * @return the [Brush] to be used for the given [CapturedLabel].
     *
     * @see brushForField
     * @see CapturedLabel
     */
    @ProxyFunction
    fun brushForLabel(
        overlay: LabelCaptureBasicOverlay,
        label: CapturedLabel
    ): Brush? = null

    /**
     * Called when a label is tapped.
     *
     * This handler can be implemented to get notified when a label is tapped, e.g. to open a product-detail page
     * when a label is tapped.
     *
     * @param overlay the overlay associated with the captured label.
     * @param label the captured label which was tapped.
     *
     * @see CapturedLabel
     */
    @ProxyFunction
    fun onLabelTapped(
        overlay: LabelCaptureBasicOverlay,
        label: CapturedLabel
    ) {}
}
