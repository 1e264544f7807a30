/*
 * Subclasses pass their default patterns up; the recognizer matches these fields against frame
 * texts, never barcodes.
 */
package com.belritra.datacapture.label.internal.module.capture;

/**
 * A label field read from the texts of a frame.
 */
public abstract class NativeTextField extends NativeLabelFieldDefinition {
    protected NativeTextField(String name, String... defaultPatterns) {
        super(name, defaultPatterns);
    }
}
