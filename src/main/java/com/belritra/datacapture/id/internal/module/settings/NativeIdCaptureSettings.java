/*
 * Holds one mutable value, the capture timeout in milliseconds. NativeIdCaptureDeserializer
 * overwrites it from JSON before the mode applies the settings.
 */
package com.belritra.datacapture.id.internal.module.settings;

/**
 * The ID capture settings a mode reads when they are applied.
 */
public final class NativeIdCaptureSettings {
    /**
     * The default is 10_000 ms, which is 10 seconds, until a setter or the JSON changes it.
     */
    private long captureTimeoutMillis = 10_000;

    private NativeIdCaptureSettings() {}

    public static NativeIdCaptureSettings create() {
        return new NativeIdCaptureSettings();
    }

    /** How long a document may stay localized without being captured before the capture times out. */
    public long getCaptureTimeoutMillis() { return captureTimeoutMillis; }

    public void setCaptureTimeoutMillis(long captureTimeoutMillis) {
        this.captureTimeoutMillis = captureTimeoutMillis;
    }
}
