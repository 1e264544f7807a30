/*
 * Maps each action to at most one feedback. Registering replaces the one an action had, and
 * emitting an action with nothing registered does nothing. Both methods lock the object, so
 * registration from another thread does not interleave with NativeIdCapture's emits.
 */
package com.belritra.datacapture.id.internal.module.capture;

import com.belritra.datacapture.core.internal.sdk.capture.NativeFeedback;
import java.util.EnumMap;
import java.util.Map;

/**
 * The feedback the mode emits for each action.
 */
public final class NativeIdCaptureFeedback {
    private final Map<NativeIdCaptureFeedbackAction, NativeFeedback> feedbacks =
            new EnumMap<>(NativeIdCaptureFeedbackAction.class);

    private NativeIdCaptureFeedback() {}

    public static NativeIdCaptureFeedback create() {
        return new NativeIdCaptureFeedback();
    }

    public synchronized void registerFeedbackForAction(
            NativeFeedback feedback, NativeIdCaptureFeedbackAction action) {
        feedbacks.put(action, feedback);
    }

    /**
     * Package-private, so only the capture step emits.
     */
    synchronized void emit(NativeIdCaptureFeedbackAction action) {
        NativeFeedback feedback = feedbacks.get(action);
        if (feedback != null) feedback.emit();
    }
}
