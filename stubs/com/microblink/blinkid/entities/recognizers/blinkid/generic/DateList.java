// Stand-in for the BlinkID SDK, which cannot be had here: the list of dates of expiry a document's
// vehicle entries show (the viz key "vehicleDatesOfExpiry", an array of dates).
package com.microblink.blinkid.entities.recognizers.blinkid.generic;

import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

public final class DateList {
    private final List<Entry> entries = new ArrayList<>();

    DateList(JSONObject viz) {
        JSONArray dates = viz.optJSONArray("vehicleDatesOfExpiry");
        for (int i = 0; dates != null && i < dates.length(); i++) {
            entries.add(new Entry(DateResult.read(dates.optJSONObject(i))));
        }
    }

    public List<Entry> a() {
        return entries;
    }

    public static final class Entry {
        private final DateResult date;

        Entry(DateResult date) {
            this.date = date;
        }

        public DateResult a() {
            return date;
        }
    }
}
