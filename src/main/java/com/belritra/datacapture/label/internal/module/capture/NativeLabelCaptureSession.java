/*
 * Holds the labels from the last frame along with two counters. Only
 * NativeLabelCapture.processFrame writes it, through the package-private update. Every accessor,
 * toJson included, is synchronized, so each one sees a single update whole.
 */
package com.belritra.datacapture.label.internal.module.capture;

import com.belritra.datacapture.label.internal.module.data.NativeCapturedLabel;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The state of a label capture mode after the last frame it processed.
 */
public final class NativeLabelCaptureSession {
    private ArrayList<NativeCapturedLabel> labels = new ArrayList<>();
    private long frameSequenceId;
    private int lastFrameId;

    synchronized void update(List<NativeCapturedLabel> labels, int frameId) {
        this.labels = new ArrayList<>(labels);
        // Counts every update, so it keeps rising even when the frame id repeats or the label list
        // is empty.
        frameSequenceId++;
        lastFrameId = frameId;
    }

    /** The labels captured in the last processed frame. */
    public synchronized ArrayList<NativeCapturedLabel> getLabels() {
        // Returns a copy, so callers can change it without affecting the session; the label
        // objects inside are shared.
        return new ArrayList<>(labels);
    }

    /** Counts the frames this mode processed: 1 for the first one. */
    public synchronized long getFrameSeqIdAndroid() {
        return frameSequenceId;
    }

    public synchronized int getLastFrameId() {
        return lastFrameId;
    }

    public synchronized String toJson() {
        try {
            // The keys are frameSequenceId, lastProcessedFrameId and labels, with each label
            // rendered by its own toJson.
            JSONArray array = new JSONArray();
            for (NativeCapturedLabel label : labels) {
                array.put(label.toJson());
            }
            return new JSONObject()
                    .put("frameSequenceId", frameSequenceId)
                    .put("lastProcessedFrameId", lastFrameId)
                    .put("labels", array)
                    .toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
