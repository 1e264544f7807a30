/*
 * A tri-state answer, so callers must handle UNKNOWN as well as SUPPORTED and UNSUPPORTED.
 */
package com.belritra.datacapture.core.internal.sdk.capture;

/**
 * Whether a feature is available on the device the context runs on.
 */
public enum NativeFeatureAvailability {
    SUPPORTED,
    UNSUPPORTED,
    UNKNOWN
}
