// Stand-in for the BlinkID SDK, which cannot be had here: what a result tells of the document's
// class (viz keys "issuingCountry", "issuingCountryIso", "issuingJurisdiction", "documentType").
package com.microblink.blinkid.entities.recognizers.blinkid.generic;

import org.json.JSONObject;

public final class ClassInfo {
    private final String country;
    private final String countryIso;
    private final Region region;
    private final DocumentType type;

    ClassInfo(JSONObject viz) {
        country = viz.optString("issuingCountry");
        countryIso = viz.optString("issuingCountryIso");
        region = Region.read(viz.optString("issuingJurisdiction"));
        type = DocumentType.read(viz.optString("documentType"));
    }

    public String a() { return country; }

    public String c() { return countryIso; }

    public Region d() { return region; }

    public DocumentType e() { return type; }
}
