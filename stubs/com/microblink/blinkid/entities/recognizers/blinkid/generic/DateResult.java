// Stand-in for the BlinkID SDK, which cannot be had here: only the members our code calls.
package com.microblink.blinkid.entities.recognizers.blinkid.generic;

import org.json.JSONObject;

/** A date field as read. */
public final class DateResult {
    private final Date date;

    private DateResult(Date date) {
        this.date = date;
    }

    /** Reads {"day":d,"month":m,"year":y}; no object or no year gives a result holding no date. */
    public static DateResult read(JSONObject json) {
        if (json == null || json.optInt("year") == 0) return new DateResult(null);
        return new DateResult(new Date(json.optInt("day"), json.optInt("month"), json.optInt("year")));
    }

    /** The date read, null when the field holds none. */
    public Date a() {
        return date;
    }
}
