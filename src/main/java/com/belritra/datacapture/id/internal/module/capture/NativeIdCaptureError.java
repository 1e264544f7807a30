/*
 * Carries a Type along with the message. NativeIdCapture stores it in the session and calls
 * onErrorEncountered rather than throwing it on.
 */
package com.belritra.datacapture.id.internal.module.capture;

/**
 * An error of the ID step or its backend, kept in the session for the error callback.
 */
public final class NativeIdCaptureError extends Exception {
    /**
     * PARSING also comes from a failed BlinkID recognition.
     */
    public enum Type { UNDEFINED, INITIALIZATION, PARSING }

    private final Type type;

    public NativeIdCaptureError(Type type, String message) {
        super(message);
        this.type = type;
    }

    public Type getType() { return type; }
}
