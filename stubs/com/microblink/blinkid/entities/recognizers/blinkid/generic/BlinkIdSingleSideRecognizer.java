// Stand-in for the BlinkID SDK, which cannot be had here: only the members our code calls.
// Recognition from pixels is not rebuilt: the result is the content the image carries.
package com.microblink.blinkid.entities.recognizers.blinkid.generic;

import com.microblink.blinkid.entities.recognizers.Recognizer;
import com.microblink.blinkid.entities.recognizers.blinkid.generic.viz.VizResult;
import org.json.JSONObject;

/** Reads the front side of a document. */
public final class BlinkIdSingleSideRecognizer extends Recognizer<BlinkIdSingleSideRecognizer.Result> {

    @Override
    protected Result read(JSONObject viz) {
        return new Result(viz);
    }

    public static final class Result extends Recognizer.Result {
        private final VizResult front;
        private final ClassInfo classInfo;
        private final DateList dates;

        Result(JSONObject viz) {
            front = new VizResult(viz);
            classInfo = new ClassInfo(viz);
            dates = new DateList(viz);
        }

        /** The front side. */
        public VizResult B() { return front; }

        public ClassInfo u() { return classInfo; }

        public DateList w() { return dates; }
    }
}
