// Stand-in for the BlinkID SDK, which cannot be had here: only the members our code calls.
// Recognition from pixels is not rebuilt: the result is the content the image carries.
package com.microblink.blinkid.entities.recognizers.blinkid.generic;

import com.microblink.blinkid.entities.recognizers.Recognizer;
import com.microblink.blinkid.entities.recognizers.blinkid.generic.viz.VizResult;
import org.json.JSONObject;

/**
 * Reads both sides of a document: the front from the viz object, the back from its "back"
 * sub-object. The viz key "isBackSideCaptureSupported" tells whether the document has a back side
 * to read.
 */
public final class BlinkIdMultiSideRecognizer extends Recognizer<BlinkIdMultiSideRecognizer.Result> {

    @Override
    protected Result read(JSONObject viz) {
        return new Result(viz);
    }

    public static final class Result extends Recognizer.Result {
        private final VizResult front;
        private final VizResult back;
        private final boolean backSideSupported;
        private final ClassInfo classInfo;
        private final DateList dates;

        Result(JSONObject viz) {
            front = new VizResult(viz);
            back = new VizResult(viz.optJSONObject("back"));
            backSideSupported = viz.optBoolean("isBackSideCaptureSupported");
            classInfo = new ClassInfo(viz);
            dates = new DateList(viz);
        }

        /** The front side. */
        public VizResult I() { return front; }

        /** The back side. */
        public VizResult s() { return back; }

        /** StageValid once the front side was read. */
        public Stage n() { return front.w() ? Stage.Empty : Stage.StageValid; }

        public boolean a() { return backSideSupported; }

        public ClassInfo w() { return classInfo; }

        public DateList z() { return dates; }
    }
}
