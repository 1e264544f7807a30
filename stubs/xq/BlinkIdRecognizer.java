// Stand-in for the BlinkID SDK, which cannot be had here: only the members our code calls.
// Recognition from pixels is not rebuilt: an Image carries the document content it shows, and a
// bitmap carries none.
package xq;

import android.graphics.Bitmap;
import com.microblink.blinkid.entities.recognizers.Recognizer;
import com.microblink.blinkid.image.Image;
import ms.ScanType;
import org.json.JSONObject;
import vs.ScanningListener;
import xr.Orientation;

/**
 * Runs its recognizers on an image and reports to the listener when they are done; their results
 * are then read back from the recognizers. READY once it has a recognizer to run.
 */
public final class BlinkIdRecognizer {
    public enum State { UNINITIALIZED, READY }

    private final Recognizer<?>[] recognizers;

    public BlinkIdRecognizer(Recognizer<?>... recognizers) {
        this.recognizers = recognizers;
    }

    public State d() {
        return recognizers.length == 0 ? State.UNINITIALIZED : State.READY;
    }

    /** The stand-in reads every image the same way, whatever the flag. */
    public void recognizeImage(Image image, boolean flag, ScanningListener listener) {
        recognize(image, listener);
    }

    public void k(Bitmap bitmap, Orientation orientation, ScanningListener listener) {
        recognize(new Image(new JSONObject()), listener);
    }

    private void recognize(Image image, ScanningListener listener) {
        if (d() != State.READY) {
            listener.onUnrecoverableError(new IllegalStateException("The recognizer is not ready."));
            return;
        }
        for (Recognizer<?> recognizer : recognizers) {
            recognizer.recognize(image);
        }
        listener.onScanningDone(ScanType.a);
    }
}
