/*
 * Builds the five VIZ-MRZ checks for one captured ID by pairing each VIZ value with the MRZ value
 * of the same field and handing the pair to a NativeComparisonCheck factory. It keeps no state
 * and, unlike the AAMVA verifier, compares country codes as given, with no name lookup.
 */
package com.belritra.datacapture.id.internal.module.verification.vizmrz;

import com.belritra.datacapture.id.internal.module.data.NativeCapturedId;
import com.belritra.datacapture.id.internal.module.data.NativeMrzResult;
import com.belritra.datacapture.id.internal.module.data.NativeVizResult;
import com.belritra.datacapture.id.internal.module.verification.NativeComparisonCheck;

/**
 * Compares a captured document's VIZ values with its MRZ values.
 */
public final class NativeVizMrzComparisonVerifier {
    /**
     * Label of the non-VIZ side, passed to every check factory.
     */
    private static final String MRZ = "MRZ";

    private NativeVizMrzComparisonVerifier() {}

    public static NativeVizMrzComparisonVerifier create() {
        return new NativeVizMrzComparisonVerifier();
    }

    /**
     * A null VIZ or MRZ result makes every value from that side null.
     */
    public NativeVizMrzComparisonResult verify(NativeCapturedId capturedId) {
        NativeVizResult viz = capturedId.getVizResult();
        NativeMrzResult mrz = capturedId.getMrzResult();
        boolean v = viz != null;
        boolean m = mrz != null;
        // Keep the constructor's parameter order: the two date checks share a type, as do the
        // three text checks, so a swap would still compile.
        return new NativeVizMrzComparisonResult(
                NativeComparisonCheck.dates("Dates of birth", MRZ,
                        v ? viz.getDateOfBirth() : null, m ? mrz.getDateOfBirth() : null),
                NativeComparisonCheck.dates("Dates of expiry", MRZ,
                        v ? viz.getDateOfExpiry() : null, m ? mrz.getDateOfExpiry() : null),
                NativeComparisonCheck.texts("Document numbers", MRZ,
                        v ? viz.getDocumentNumber() : null, m ? mrz.getDocumentNumber() : null),
                NativeComparisonCheck.names("Full names", MRZ,
                        v ? viz.getFullName() : null, m ? mrz.getFullName() : null),
                NativeComparisonCheck.texts("Issuing country ISO codes", MRZ,
                        v ? viz.getIssuingCountryIso() : null, m ? mrz.getIssuingCountryIso() : null));
    }
}
