/*
 * Pairs a name with an ordered list of field definitions. The list is copied in and out, so it
 * cannot change after creation, though the field objects inside are shared and stay mutable.
 */
package com.belritra.datacapture.label.internal.module.capture;

import java.util.ArrayList;

/**
 * A kind of label: its name and its fields, in order.
 */
public final class NativeLabelDefinition {
    private final String name;
    private final ArrayList<NativeLabelFieldDefinition> fieldDefinitions;
    /**
     * Starts as the empty JSON object. The setter keeps only valid JSON object text,
     * re-serialized, and throws IllegalArgumentException otherwise.
     */
    private String hiddenProperties = "{}";

    private NativeLabelDefinition(String name, ArrayList<NativeLabelFieldDefinition> fields) {
        this.name = name;
        this.fieldDefinitions = new ArrayList<>(fields);
    }

    public static NativeLabelDefinition create(
            String name, ArrayList<NativeLabelFieldDefinition> fieldDefinitions) {
        return new NativeLabelDefinition(name, fieldDefinitions);
    }

    public String getName() { return name; }

    public ArrayList<NativeLabelFieldDefinition> getFieldDefinitions() {
        return new ArrayList<>(fieldDefinitions);
    }

    /** The hidden properties as a JSON object text. */
    public String getHiddenProperties() { return hiddenProperties; }

    public void setHiddenProperties(String json) {
        hiddenProperties = NativeLabelCaptureSettings.parseObject(json, "hidden properties").toString();
    }
}
