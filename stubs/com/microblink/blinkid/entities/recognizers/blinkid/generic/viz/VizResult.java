// Stand-in for the BlinkID SDK, which cannot be had here: only the members our code calls.
package com.microblink.blinkid.entities.recognizers.blinkid.generic.viz;

import com.microblink.blinkid.entities.recognizers.blinkid.generic.DateResult;
import com.microblink.blinkid.entities.recognizers.blinkid.generic.StringResult;
import org.json.JSONObject;

/**
 * The visual zone of one side of a document, read from that side's object (keys as
 * NativeVizResult's properties, Latin-script values in its "latin" sub-object).
 */
public final class VizResult {
    private static final String[] FIELDS = {
        "additionalAddressInformation", "additionalNameInformation", "address", "dateOfBirth",
        "dateOfExpiry", "dateOfIssue", "documentAdditionalNumber", "documentNumber", "employer",
        "firstName", "fullName", "issuingAuthority", "lastName", "maritalStatus", "nationality",
        "personalIdNumber", "placeOfBirth", "profession", "race", "religion", "residentialStatus", "sex"
    };

    private final JSONObject side;
    private final JSONObject latin;

    public VizResult(JSONObject side) {
        this.side = side == null ? new JSONObject() : side;
        JSONObject latin = this.side.optJSONObject("latin");
        this.latin = latin == null ? new JSONObject() : latin;
    }

    private StringResult string(int field) {
        String key = FIELDS[field];
        return new StringResult(side.isNull(key) ? null : side.optString(key),
                latin.isNull(key) ? null : latin.optString(key));
    }

    private DateResult date(int field) {
        return DateResult.read(side.optJSONObject(FIELDS[field]));
    }

    public StringResult a() { return string(0); }
    public StringResult b() { return string(1); }
    public StringResult c() { return string(2); }
    public DateResult d() { return date(3); }
    public DateResult e() { return date(4); }
    public DateResult f() { return date(5); }
    public StringResult g() { return string(6); }
    public StringResult h() { return string(7); }
    public StringResult i() { return string(8); }
    public StringResult j() { return string(9); }
    public StringResult k() { return string(10); }
    public StringResult l() { return string(11); }
    public StringResult m() { return string(12); }
    public StringResult n() { return string(13); }
    public StringResult o() { return string(14); }
    public StringResult p() { return string(15); }
    public StringResult q() { return string(16); }
    public StringResult r() { return string(17); }
    public StringResult s() { return string(18); }
    public StringResult t() { return string(19); }
    public StringResult u() { return string(20); }
    public StringResult v() { return string(21); }

    /** Whether nothing was read on this side. */
    public boolean w() {
        for (String key : FIELDS) {
            if (side.has(key) || latin.has(key)) return false;
        }
        return true;
    }
}
