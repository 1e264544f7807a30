/*
 * Declares the three calls the native basic overlay makes to its listener. drawOn asks for a brush
 * for each label and each field on every redraw, while holding the overlay's monitor. onTap
 * reports only the last-listed label whose bounds contain the point.
 */
package com.belritra.datacapture.label.internal.module.ui.overlay;

import com.belritra.datacapture.core.internal.sdk.ui.style.NativeBrush;
import com.belritra.datacapture.label.internal.module.data.NativeCapturedLabel;
import com.belritra.datacapture.label.internal.module.data.NativeLabelField;

/**
 * What the native basic overlay asks while drawing (a null brush leaves the choice to it) and
 * tells when a label is tapped.
 */
public abstract class NativeLabelCaptureBasicOverlayListener {
    public abstract NativeBrush brushForField(
            NativeLabelCaptureBasicOverlay overlay, NativeLabelField field, NativeCapturedLabel label);

    public abstract NativeBrush brushForLabel(NativeLabelCaptureBasicOverlay overlay, NativeCapturedLabel label);

    public abstract void onLabelTapped(NativeLabelCaptureBasicOverlay overlay, NativeCapturedLabel label);
}
