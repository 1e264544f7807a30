// Stand-in for the BlinkID SDK, which cannot be had here: the listener a recognition reports to.
package vs;

import ms.ScanType;

public interface ScanningListener {
    void onScanningDone(ScanType scanType);

    void onUnrecoverableError(Throwable throwable);
}
