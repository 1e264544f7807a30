/*
 * Base for feedback actions; each subclass decides what emit does.
 */
package com.belritra.datacapture.core.internal.sdk.capture;

/**
 * A feedback the native modes emit on their events (a mode registers one per action).
 */
public abstract class NativeFeedback {
    public abstract void emit();
}
