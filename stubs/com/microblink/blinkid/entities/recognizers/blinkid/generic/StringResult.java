// Stand-in for the BlinkID SDK, which cannot be had here: only the members our code calls.
package com.microblink.blinkid.entities.recognizers.blinkid.generic;

/** A text field as read: its value, and its value in Latin script when the document has one. */
public final class StringResult {
    private final String value;
    private final String latin;

    public StringResult(String value, String latin) {
        this.value = value;
        this.latin = latin;
    }

    /** The value as read, null when the field was not read. */
    public String a() {
        return value;
    }

    /** The value in the given script, null when the document does not show it in that script. */
    public String b(Script script) {
        return script == Script.Latin ? latin : null;
    }
}
