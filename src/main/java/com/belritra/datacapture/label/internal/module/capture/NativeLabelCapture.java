/*
 * Runs label recognition on each frame and hands the result to listeners. processFrame gives the
 * current settings and the frame to the recognizer, writes the result into the one session this
 * mode owns, then calls listeners in descending priority. The object's monitor guards the
 * settings, the listener list and the session write, so a settings swap applies whole to the next
 * frame. Callbacks run outside the lock on a copied list.
 */
package com.belritra.datacapture.label.internal.module.capture;

import com.belritra.datacapture.core.internal.sdk.capture.NativeDataCaptureContext;
import com.belritra.datacapture.core.internal.sdk.capture.NativeDataCaptureMode;
import com.belritra.datacapture.core.internal.sdk.data.NativeFrameData;
import com.belritra.datacapture.core.internal.sdk.ocr.NativeExternalOcrBackend;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

/**
 * The native label capture mode: holds the settings, runs the label step on every frame the
 * context hands it and passes the updated session to its listeners.
 */
public final class NativeLabelCapture extends NativeDataCaptureMode {
    /** Hidden settings property (an int, non-zero = on) that turns on engine-driven animations. */
    static final String ENGINE_DRIVEN_ANIMATIONS_PROPERTY = "engineDrivenAnimations";

    private static final class Entry {
        final NativeLabelCaptureListener listener;
        final int priority;

        Entry(NativeLabelCaptureListener listener, int priority) {
            this.listener = listener;
            this.priority = priority;
        }
    }

    private final List<Entry> listeners = new ArrayList<>();
    private final List<NativeExternalOcrBackend> ocrBackends = new ArrayList<>();
    /**
     * Lives as long as the mode; each frame overwrites its contents instead of replacing it.
     */
    private final NativeLabelCaptureSession session = new NativeLabelCaptureSession();
    private final NativeLabelRecognizer recognizer = new NativeLabelRecognizer();
    private NativeLabelCaptureSettings settings;

    private NativeLabelCapture(NativeLabelCaptureSettings settings) {
        this.settings = settings;
    }

    /**
     * The context is attached by the SDK layer (DataCaptureContext.addMode), not here.
     */
    public static NativeLabelCapture create(
            NativeDataCaptureContext context, NativeLabelCaptureSettings settings) {
        return new NativeLabelCapture(settings);
    }

    public NativeDataCaptureMode asDataCaptureMode() {
        return this;
    }

    public synchronized NativeLabelCaptureSettings getSettings() {
        return settings;
    }

    /**
     * The mode takes the new settings at once; the returned future is already complete.
     */
    public CompletableFuture<Void> applySettingsWrapped(NativeLabelCaptureSettings settings) {
        // Takes the same lock that processFrame holds, so a frame in progress finishes with the
        // old settings.
        synchronized (this) {
            this.settings = settings;
        }
        return CompletableFuture.completedFuture(null);
    }

    /**
     * Reads the integer property map, set through setIntProperty or the JSON properties key. An
     * absent key or 0 means off; any other value, even a negative one, means on.
     */
    public boolean shouldUseEngineDrivenAnimations() {
        Integer value = getSettings().getIntProperty(ENGINE_DRIVEN_ANIMATIONS_PROPERTY);
        return value != null && value != 0;
    }

    public NativeLabelCaptureSession getSession() {
        return session;
    }

    public synchronized void registerExternalOcrBackend(NativeExternalOcrBackend backend) {
        ocrBackends.add(backend);
    }

    /**
     * Listeners are called in descending priority; the new listener is told that observation started.
     */
    public void addListenerAsync(NativeLabelCaptureListener listener, int priority) {
        synchronized (this) {
            int index = 0;
            // Walks past every entry whose priority is at least the new one, so equal priorities
            // keep insertion order. With [5, 3, 3], adding 3 lands at index 3 and adding 4 lands
            // at index 1.
            while (index < listeners.size() && listeners.get(index).priority >= priority) {
                index++;
            }
            listeners.add(index, new Entry(listener, priority));
        }
        // Runs after the lock is released. The listener is already listed, so a frame processed on
        // another thread can reach it first.
        listener.onObservationStarted(this);
    }


    /**
     * Runs the label step on the frame's content and hands the session to every listener.
     */
    @Override
    public void processFrame(NativeFrameData frame) {
        List<Entry> current;
        synchronized (this) {
            session.update(recognizer.recognize(settings, frame), frame.getFrameId());
            // The copy lets the list change during dispatch; a listener added meanwhile waits for
            // the next frame.
            current = new ArrayList<>(listeners);
        }
        for (Entry entry : current) {
            // Every listener gets the same live session object, not a copy.
            entry.listener.onSessionUpdated(this, session, frame);
        }
    }
}
