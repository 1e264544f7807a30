// Stand-in for the BlinkID SDK, which cannot be had here: only the members our code calls.
// Recognition from pixels is not rebuilt: a recognizer reads the content its image carries.
package com.microblink.blinkid.entities.recognizers;

import com.microblink.blinkid.image.Image;
import org.json.JSONObject;

/**
 * A recognizer run by xq.BlinkIdRecognizer; its result is read back from it after a scan.
 */
public abstract class Recognizer<T extends Recognizer.Result> {
    private T result;

    /** The result of the last image this recognizer was given, null before any. */
    public T getResult() {
        return result;
    }

    /** Reads the content the image shows into a new result. */
    public void recognize(Image image) {
        result = read(image.getViz());
    }

    protected abstract T read(JSONObject viz);

    public abstract static class Result {
        /**
         * Only two states here; the SDK's result state also has Uncertain and Valid.
         */
        public enum Stage { Empty, StageValid }
    }
}
