// Stand-in for the BlinkID SDK, which cannot be had here: the regions (US states and district,
// Canadian provinces and territories) the stand-in knows, read from the viz key
// "issuingJurisdiction" by name ("New York" is NEW_YORK); anything else is NONE.
package com.microblink.blinkid.entities.recognizers.blinkid.generic;

import java.util.Locale;

/**
 * Only US and Canadian regions exist here; the SDK's regions also span other countries, which this
 * stub reads as NONE.
 */
public enum Region {
    NONE,
    ALABAMA, ALASKA, ARIZONA, ARKANSAS, CALIFORNIA, COLORADO, CONNECTICUT, DELAWARE,
    DISTRICT_OF_COLUMBIA, FLORIDA, GEORGIA, HAWAII, IDAHO, ILLINOIS, INDIANA, IOWA, KANSAS, KENTUCKY,
    LOUISIANA, MAINE, MARYLAND, MASSACHUSETTS, MICHIGAN, MINNESOTA, MISSISSIPPI, MISSOURI, MONTANA,
    NEBRASKA, NEVADA, NEW_HAMPSHIRE, NEW_JERSEY, NEW_MEXICO, NEW_YORK, NORTH_CAROLINA, NORTH_DAKOTA,
    OHIO, OKLAHOMA, OREGON, PENNSYLVANIA, RHODE_ISLAND, SOUTH_CAROLINA, SOUTH_DAKOTA, TENNESSEE, TEXAS,
    UTAH, VERMONT, VIRGINIA, WASHINGTON, WEST_VIRGINIA, WISCONSIN, WYOMING,
    ALBERTA, BRITISH_COLUMBIA, MANITOBA, NEW_BRUNSWICK, NEWFOUNDLAND_AND_LABRADOR,
    NORTHWEST_TERRITORIES, NOVA_SCOTIA, NUNAVUT, ONTARIO, PRINCE_EDWARD_ISLAND, QUEBEC, SASKATCHEWAN,
    YUKON;

    static Region read(String name) {
        String key = name.trim().toUpperCase(Locale.ROOT).replace(' ', '_');
        for (Region region : values()) {
            if (region != NONE && region.name().equals(key)) return region;
        }
        return NONE;
    }
}
