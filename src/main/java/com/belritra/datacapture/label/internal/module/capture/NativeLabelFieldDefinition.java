/*
 * Holds the state every field type shares: name, patterns, data-type patterns, optional flag,
 * location and hidden properties. Subclass constructors pass the default patterns, and
 * NativeLabelCaptureSettings.fieldFromJson then overrides whatever the JSON names. The list-valued
 * properties are copied on every get and set, so callers never hold the stored list.
 */
package com.belritra.datacapture.label.internal.module.capture;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Native side of a label field: what the label step matches frame content against. Barcode fields
 * extend {@link NativeBarcodeField} (with symbologies), text fields {@link NativeTextField}.
 * Patterns are regular expressions meant to match a whole value; a field starts with its type's
 * default patterns, which {@link #setPatterns} replaces. Data-type patterns are further
 * expressions for the data type of the value (null when never set).
 */
public abstract class NativeLabelFieldDefinition {
    private final String name;
    /**
     * Never null; starts as a copy of the default patterns, which is empty for types that pass
     * none.
     */
    private ArrayList<String> patterns;
    /**
     * Null until set; the getter keeps that null instead of returning an empty list.
     */
    private ArrayList<String> dataTypePatterns;
    /**
     * False until set; fieldFromJson always sets it, from the optional key or to false.
     */
    private boolean optional;
    private NativeLabelFieldLocation location;
    private String hiddenProperties = "{}";

    protected NativeLabelFieldDefinition(String name, String... defaultPatterns) {
        this.name = name;
        this.patterns = new ArrayList<>(Arrays.asList(defaultPatterns));
    }

    /** Every field native is its own field definition. */
    public NativeLabelFieldDefinition asLabelFieldDefinition() { return this; }

    public String getName() { return name; }

    public ArrayList<String> getPatterns() { return new ArrayList<>(patterns); }

    public void setPatterns(ArrayList<String> patterns) { this.patterns = new ArrayList<>(patterns); }

    public ArrayList<String> getDataTypePatterns() {
        return dataTypePatterns == null ? null : new ArrayList<>(dataTypePatterns);
    }

    public void setDataTypePatterns(ArrayList<String> dataTypePatterns) {
        this.dataTypePatterns = new ArrayList<>(dataTypePatterns);
    }

    public boolean isOptional() { return optional; }

    public void setOptional(boolean optional) { this.optional = optional; }

    /** Where the field sits on its label, or null when it was never set. */
    public NativeLabelFieldLocation getLocation() { return location; }

    public void setLocation(NativeLabelFieldLocation location) { this.location = location; }

    /** The hidden properties as a JSON object text. */
    public String getHiddenProperties() { return hiddenProperties; }

    public void setHiddenProperties(String json) {
        // Invalid text throws IllegalArgumentException and leaves the previous value.
        hiddenProperties = NativeLabelCaptureSettings.parseObject(json, "hidden properties").toString();
    }
}
