/*
 * Keeps the native basic overlay's drawing state and redraws whenever that state changes. create
 * registers a session listener on the mode, so every session update hands its labels to onLabels.
 * onLabels replaces the shown list, prunes brushes kept for labels no longer present and redraws.
 * The brush setters and setView also redraw, and all of them run under the overlay's monitor,
 * which guards the brush maps, the label list and the drawing flag. The listener, viewfinder and
 * guides flag are volatile instead, and taps are matched against the latest label list outside the
 * lock.
 */
package com.belritra.datacapture.label.internal.module.ui.overlay;

import com.belritra.datacapture.core.common.geometry.Point;
import com.belritra.datacapture.core.internal.module.ui.NativeDataCaptureView;
import com.belritra.datacapture.core.internal.sdk.data.NativeFrameData;
import com.belritra.datacapture.core.internal.sdk.ui.overlay.NativeDataCaptureOverlay;
import com.belritra.datacapture.core.internal.sdk.ui.style.NativeBrush;
import com.belritra.datacapture.core.internal.sdk.ui.viewfinder.NativeViewfinder;
import com.belritra.datacapture.label.data.LabelFieldState;
import com.belritra.datacapture.label.internal.module.capture.NativeLabelCapture;
import com.belritra.datacapture.label.internal.module.capture.NativeLabelCaptureListener;
import com.belritra.datacapture.label.internal.module.capture.NativeLabelCaptureSession;
import com.belritra.datacapture.label.internal.module.data.NativeCapturedLabel;
import com.belritra.datacapture.label.internal.module.data.NativeLabelField;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The native basic overlay. On each session of its mode it draws, on the view it is added to,
 * every captured label and each of its fields, with the listener's brush, else the brush set for
 * that label or field, else the default for the label or for the field's state. A tap inside a
 * label is reported to the listener.
 */
public final class NativeLabelCaptureBasicOverlay extends NativeDataCaptureOverlay {

    /**
     * Not final: setDefaultLabelBrush may replace it, with null too, in which case labels with no
     * listener brush and no per-label brush are not drawn at all.
     */
    private NativeBrush defaultLabelBrush = createDefaultLabelBrush();
    /**
     * Seeded with CAPTURED and PREDICTED only. A field in any other state, or in a state whose
     * default was set to null, gets no default brush and is skipped by drawOn.
     */
    private final Map<LabelFieldState, NativeBrush> defaultFieldBrushes = new HashMap<>();
    /**
     * Keyed by labelKey; onLabels drops an entry once its label is missing from a session.
     */
    private final Map<String, NativeBrush> labelBrushes = new HashMap<>();
    private final Map<String, NativeBrush> fieldBrushes = new HashMap<>();
    /**
     * Only ever replaced, never changed in place, so onTap can take the reference under the lock
     * and walk the list afterwards.
     */
    private List<NativeCapturedLabel> labels = new ArrayList<>();
    private volatile boolean shouldShowScanAreaGuides;
    private volatile NativeViewfinder viewfinder;
    private volatile NativeLabelCaptureBasicOverlayListener listener;
    /**
     * Stops a redraw from starting inside another one. Only draw reads or writes it, and every
     * caller of draw holds the monitor.
     */
    private boolean drawing;

    private NativeLabelCaptureBasicOverlay() {
        defaultFieldBrushes.put(LabelFieldState.CAPTURED, createDefaultCapturedBrush());
        defaultFieldBrushes.put(LabelFieldState.PREDICTED, createDefaultPredictedBrush());
    }

    public static NativeLabelCaptureBasicOverlay create(NativeLabelCapture mode) {
        NativeLabelCaptureBasicOverlay overlay = new NativeLabelCaptureBasicOverlay();
        // The anonymous listener keeps the overlay reachable from the mode. Only onSessionUpdated
        // does anything: it forwards the session's labels.
        mode.addListenerAsync(new NativeLabelCaptureListener() {
            @Override
            public void onObservationStarted(NativeLabelCapture mode) {}

            @Override
            public void onObservationStopped(NativeLabelCapture mode) {}

            @Override
            public void onSessionUpdated(
                    NativeLabelCapture mode, NativeLabelCaptureSession session, NativeFrameData data) {
                overlay.onLabels(session.getLabels());
            }
        }, 0);
        return overlay;
    }

    /**
     * Each call builds a new brush, so no two overlays share one default instance.
     */
    public static NativeBrush createDefaultLabelBrush() {
        return new NativeBrush(0x33FFFFFF, 0xFFFFFFFF, 1f);
    }

    public static NativeBrush createDefaultCapturedBrush() {
        return new NativeBrush(0x6626B34A, 0xFF26B34A, 1f);
    }

    public static NativeBrush createDefaultPredictedBrush() {
        return new NativeBrush(0x66FFB300, 0xFFFFB300, 1f);
    }

    public NativeDataCaptureOverlay asDataCaptureOverlay() {
        return this;
    }

    public void setListener(NativeLabelCaptureBasicOverlayListener listener) {
        this.listener = listener;
    }

    public synchronized NativeBrush getDefaultLabelBrush() {
        return defaultLabelBrush;
    }

    public synchronized void setDefaultLabelBrush(NativeBrush brush) {
        defaultLabelBrush = brush;
        draw();
    }

    public synchronized NativeBrush getDefaultFieldBrush(LabelFieldState state) {
        return defaultFieldBrushes.get(state);
    }

    public synchronized void setDefaultFieldBrush(LabelFieldState state, NativeBrush brush) {
        defaultFieldBrushes.put(state, brush);
        draw();
    }

    /**
     * Sets (or, with null, drops) the brush of one label while it is tracked.
     */
    public synchronized void setBrushForLabel(NativeBrush brush, NativeCapturedLabel label) {
        put(labelBrushes, labelKey(label), brush);
        draw();
    }

    public synchronized void setBrushForField(NativeBrush brush, NativeLabelField field, NativeCapturedLabel label) {
        put(fieldBrushes, fieldKey(label, field), brush);
        draw();
    }

    public boolean getShouldShowScanAreaGuides() {
        return shouldShowScanAreaGuides;
    }

    public void setShouldShowScanAreaGuides(boolean shouldShowScanAreaGuides) {
        this.shouldShowScanAreaGuides = shouldShowScanAreaGuides;
    }

    public void setViewfinder(NativeViewfinder viewfinder) {
        this.viewfinder = viewfinder;
    }

    @Override
    public synchronized void setView(NativeDataCaptureView view) {
        // super.setView comes first so that draw, through getView, sees the new view and paints
        // the current labels onto it. With a null view, draw does nothing.
        super.setView(view);
        draw();
    }

    @Override
    public boolean onTap(Point point) {
        // The listener is read once, so a concurrent setListener cannot change which listener is
        // told partway through.
        NativeLabelCaptureBasicOverlayListener current = listener;
        List<NativeCapturedLabel> shown;
        synchronized (this) {
            shown = labels;
        }
        // Walks from the end, so where bounds overlap the label listed last wins. The tap counts
        // as handled even when no listener is set.
        for (int i = shown.size() - 1; i >= 0; i--) {
            NativeCapturedLabel label = shown.get(i);
            if (label.getPredictedBounds().contains(point)) {
                if (current != null) {
                    current.onLabelTapped(this, label);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * The labels of a new session replace the shown ones; brushes set for labels that left go.
     */
    private synchronized void onLabels(List<NativeCapturedLabel> sessionLabels) {
        // Copied, so later changes to the session's list do not reach the shown labels.
        labels = new ArrayList<>(sessionLabels);
        List<String> labelKeys = new ArrayList<>();
        for (NativeCapturedLabel label : labels) {
            labelKeys.add(labelKey(label));
        }
        // For example, with labels of tracking ids 3 and 7 shown, a brush kept under 5 is dropped
        // while those under 3 and 7 stay.
        labelBrushes.keySet().retainAll(labelKeys);
        // Only the part of a field key before its first '/' is compared. With the same labels,
        // 7/total stays and 5/total goes. fieldKey always puts a '/' in, so indexOf never returns
        // -1 here.
        fieldBrushes.keySet().removeIf(key -> !labelKeys.contains(key.substring(0, key.indexOf('/'))));
        draw();
    }

    private void draw() {
        // Callers hold the monitor, so the view, labels and brushes read below stay fixed for the
        // whole pass. With no view the state is kept, and setView draws it later.
        NativeDataCaptureView view = getView();
        // A listener that sets brushes while asked for one gets no nested redraw.
        if (view == null || drawing) {
            return;
        }
        drawing = true;
        // finally resets the flag even when the renderer or a listener throws, so later redraws
        // are not blocked for good.
        try {
            drawOn(view);
        } finally {
            drawing = false;
        }
    }

    private void drawOn(NativeDataCaptureView view) {
        // Clears everything this overlay drew before, then draws each label followed by its
        // fields, under the keys from labelKey and fieldKey. The listener callbacks run while the
        // monitor is held.
        NativeLabelCaptureBasicOverlayListener current = listener;
        view.getRenderer().clear(this);
        for (NativeCapturedLabel label : labels) {
            NativeBrush labelBrush = current != null ? current.brushForLabel(this, label) : null;
            if (labelBrush == null) {
                labelBrush = labelBrushes.get(labelKey(label));
            }
            if (labelBrush == null) {
                labelBrush = defaultLabelBrush;
            }
            if (labelBrush != null) {
                view.getRenderer().draw(this, labelKey(label), labelBrush);
            }
            for (NativeLabelField field : label.getFields()) {
                NativeBrush fieldBrush = current != null ? current.brushForField(this, field, label) : null;
                if (fieldBrush == null) {
                    fieldBrush = fieldBrushes.get(fieldKey(label, field));
                }
                if (fieldBrush == null) {
                    fieldBrush = defaultFieldBrushes.get(field.getState());
                }
                if (fieldBrush != null) {
                    view.getRenderer().draw(this, fieldKey(label, field), fieldBrush);
                }
            }
        }
    }

    private static void put(Map<String, NativeBrush> brushes, String key, NativeBrush brush) {
        // A null brush removes the entry, so the lookup in drawOn falls through to the default
        // again.
        if (brush == null) {
            brushes.remove(key);
        } else {
            brushes.put(key, brush);
        }
    }

    /**
     * The renderer's key of a label: its tracking id.
     */
    private static String labelKey(NativeCapturedLabel label) {
        return String.valueOf(label.getTrackingId());
    }

    /**
     * The renderer's key of a field: the label's tracking id and the field's name.
     */
    private static String fieldKey(NativeCapturedLabel label, NativeLabelField field) {
        // For example, tracking id 7 and field name total give 7/total.
        return label.getTrackingId() + "/" + field.getName();
    }
}
