/*
 * Builds the seven AAMVA-barcode comparison checks for one captured ID. A static table, filled
 * once at class load, maps upper-cased jurisdiction names to ISO codes; verify converts the VIZ
 * jurisdiction through it, pairs every VIZ value with the barcode's, and hands each pair to a
 * NativeComparisonCheck factory. Instances hold no state.
 */
package com.belritra.datacapture.id.internal.module.verification.aamvavizbarcode;

import com.belritra.datacapture.id.internal.module.data.NativeAamvaBarcodeResult;
import com.belritra.datacapture.id.internal.module.data.NativeCapturedId;
import com.belritra.datacapture.id.internal.module.data.NativeVizResult;
import com.belritra.datacapture.id.internal.module.verification.NativeComparisonCheck;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Compares a captured document's VIZ values with its AAMVA barcode values. The VIZ names its issuing
 * jurisdiction ("New York"); the barcode gives its ISO 3166-2 code ("US-NY"), so the VIZ name is
 * turned into that code first (US states and district, Canadian provinces and territories).
 */
public final class NativeAamvaVizBarcodeComparisonVerifier {
    /**
     * Passed to every check factory as the label of the non-VIZ side.
     */
    private static final String BARCODE = "AAMVA barcode";
    /**
     * Keys are upper-cased names, values "US-" or "CA-" plus the two-letter code; only the static
     * initialiser writes to it.
     */
    private static final Map<String, String> JURISDICTION_ISO = new HashMap<>();

    static {
        // Each entry is a two-letter code, one space, then the name; put depends on that exact
        // layout.
        String[] us = ("AL Alabama|AK Alaska|AZ Arizona|AR Arkansas|CA California|CO Colorado|"
                + "CT Connecticut|DE Delaware|DC District of Columbia|FL Florida|GA Georgia|HI Hawaii|"
                + "ID Idaho|IL Illinois|IN Indiana|IA Iowa|KS Kansas|KY Kentucky|LA Louisiana|ME Maine|"
                + "MD Maryland|MA Massachusetts|MI Michigan|MN Minnesota|MS Mississippi|MO Missouri|"
                + "MT Montana|NE Nebraska|NV Nevada|NH New Hampshire|NJ New Jersey|NM New Mexico|"
                + "NY New York|NC North Carolina|ND North Dakota|OH Ohio|OK Oklahoma|OR Oregon|"
                + "PA Pennsylvania|RI Rhode Island|SC South Carolina|SD South Dakota|TN Tennessee|"
                + "TX Texas|UT Utah|VT Vermont|VA Virginia|WA Washington|WV West Virginia|WI Wisconsin|"
                + "WY Wyoming").split("\\|");
        String[] ca = ("AB Alberta|BC British Columbia|MB Manitoba|NB New Brunswick|"
                + "NL Newfoundland and Labrador|NT Northwest Territories|NS Nova Scotia|NU Nunavut|"
                + "ON Ontario|PE Prince Edward Island|QC Quebec|SK Saskatchewan|YT Yukon").split("\\|");
        for (String entry : us) put("US-", entry);
        for (String entry : ca) put("CA-", entry);
    }

    private static void put(String country, String entry) {
        // Example: "NY New York" gives key "NEW YORK" (from index 3) and value "US-NY" (first two
        // characters); Locale.ROOT keeps the case mapping the same whatever the device locale.
        JURISDICTION_ISO.put(entry.substring(3).toUpperCase(Locale.ROOT), country + entry.substring(0, 2));
    }

    /**
     * Private constructor, so create is the only way to get an instance.
     */
    private NativeAamvaVizBarcodeComparisonVerifier() {}

    public static NativeAamvaVizBarcodeComparisonVerifier create() {
        return new NativeAamvaVizBarcodeComparisonVerifier();
    }

    /**
     * A null VIZ or barcode result makes every value from that side null; when the VIZ result
     * exists, its issuing jurisdiction must be non-null, because it is trimmed without a check.
     */
    public NativeAamvaVizBarcodeComparisonResult verify(NativeCapturedId capturedId) {
        NativeVizResult viz = capturedId.getVizResult();
        NativeAamvaBarcodeResult barcode = capturedId.getAamvaBarcodeResult();
        boolean v = viz != null;
        boolean b = barcode != null;
        // Trimming and upper-casing let " New York " match "NEW YORK"; a name absent from the
        // table gives null, so the jurisdiction check then gets no VIZ value.
        String vizJurisdictionIso = v
                ? JURISDICTION_ISO.get(viz.getIssuingJurisdiction().trim().toUpperCase(Locale.ROOT))
                : null;
        // Arguments follow the result constructor's parameter order; full names go through the
        // names factory, and the jurisdiction check compares the mapped code, not the raw VIZ
        // name.
        return new NativeAamvaVizBarcodeComparisonResult(
                NativeComparisonCheck.dates("Dates of birth", BARCODE,
                        v ? viz.getDateOfBirth() : null, b ? barcode.getDateOfBirth() : null),
                NativeComparisonCheck.dates("Dates of expiry", BARCODE,
                        v ? viz.getDateOfExpiry() : null, b ? barcode.getDateOfExpiry() : null),
                NativeComparisonCheck.dates("Dates of issue", BARCODE,
                        v ? viz.getDateOfIssue() : null, b ? barcode.getDateOfIssue() : null),
                NativeComparisonCheck.texts("Document numbers", BARCODE,
                        v ? viz.getDocumentNumber() : null, b ? barcode.getDocumentNumber() : null),
                NativeComparisonCheck.names("Full names", BARCODE,
                        v ? viz.getFullName() : null, b ? barcode.getFullName() : null),
                NativeComparisonCheck.texts("Issuing country ISO codes", BARCODE,
                        v ? viz.getIssuingCountryIso() : null, b ? barcode.getIssuingCountryIso() : null),
                NativeComparisonCheck.texts("Issuing jurisdiction ISO codes", BARCODE,
                        vizJurisdictionIso, b ? barcode.getIssuingJurisdictionIso() : null));
    }
}
