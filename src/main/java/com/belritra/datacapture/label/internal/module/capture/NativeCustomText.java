/*
 * A text field created with an empty pattern list, so its patterns are only those set later
 * through setPatterns.
 */
package com.belritra.datacapture.label.internal.module.capture;

/**
 * A text field of the app's own kind: it has no default patterns.
 */
public final class NativeCustomText extends NativeTextField {
    private NativeCustomText(String name) {
        super(name);
    }

    public static NativeCustomText create(String name) {
        return new NativeCustomText(name);
    }
}
