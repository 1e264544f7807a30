/*
 * Holds one entry of the license's restriction list, built by NativeIdDocumentReader.read from an
 * object in the vehicleRestrictions array. dateOfIssue stays null when its key is absent.
 */
package com.belritra.datacapture.id.internal.module.data;

import com.belritra.datacapture.core.internal.module.common.date.NativeDate;

/**
 * A vehicle restriction on a South African driver's license.
 */
public final class NativeVehicleRestriction {
    private String vehicleCode = "";
    private String vehicleRestriction = "";
    private NativeDate dateOfIssue;

    private NativeVehicleRestriction() {}

    public String getVehicleCode() { return vehicleCode; }
    public String getVehicleRestriction() { return vehicleRestriction; }
    public NativeDate getDateOfIssue() { return dateOfIssue; }
}
