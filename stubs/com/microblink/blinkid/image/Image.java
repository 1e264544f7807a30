// Stand-in for the BlinkID SDK, which cannot be had here. Recognition from pixels is not rebuilt:
// an image carries the visual zone a recognizer would read, as the frame's ID document "viz" object.
package com.microblink.blinkid.image;

import org.json.JSONObject;

/**
 * An image given to the recognizer: the document content it shows. Keys as NativeVizResult's
 * properties, with a "latin" sub-object for Latin-script values and a "back" sub-object (same keys)
 * for the back side.
 */
public final class Image {
    private final JSONObject viz;

    public Image(JSONObject viz) {
        this.viz = viz;
    }

    /** The content the image shows (empty for an image that shows no document). */
    public JSONObject getViz() {
        return viz;
    }
}
