// Stand-in for the BlinkID SDK, which cannot be had here: the kinds of document the stand-in tells
// apart (read from the viz key "documentType" by constant name; anything else is NONE).
package com.microblink.blinkid.entities.recognizers.blinkid.generic;

/**
 * The SDK tells apart many more document kinds.
 */
public enum DocumentType {
    NONE, ID_CARD, PASSPORT, DRIVER_LICENSE, RESIDENCE_PERMIT, VISA;

    static DocumentType read(String name) {
        for (DocumentType type : values()) {
            if (type.name().equals(name)) return type;
        }
        return NONE;
    }
}
