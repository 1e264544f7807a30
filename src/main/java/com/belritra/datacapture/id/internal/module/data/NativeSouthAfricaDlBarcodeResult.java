/*
 * Holds South African license barcode values, set by NativeIdDocumentReader.read. The reader
 * handles nested data recursively: the permit comes from a JSON object, and each vehicle
 * restriction comes from an object within an array.
 */
package com.belritra.datacapture.id.internal.module.data;

import java.util.ArrayList;
import java.util.List;

/**
 * The barcode of a South African driver's license.
 */
public final class NativeSouthAfricaDlBarcodeResult {
    private int version;
    private String licenseCountryOfIssue = "";
    private String personalIdNumber = "";
    private String personalIdNumberType = "";
    private int documentCopy;
    /**
     * This field stays null when its key is absent, unlike the lists, which start empty.
     */
    private NativeProfessionalDrivingPermit professionalDrivingPermit;
    private List<NativeVehicleRestriction> vehicleRestrictions = new ArrayList<>();
    /**
     * Each array entry must be a JSON number. Fractional values are cut by intValue, so 8.9 gives
     * 8.
     */
    private List<Integer> driverRestrictionCodes = new ArrayList<>();

    private NativeSouthAfricaDlBarcodeResult() {}

    public int getVersion() { return version; }
    public String getLicenseCountryOfIssue() { return licenseCountryOfIssue; }
    public String getPersonalIdNumber() { return personalIdNumber; }
    public String getPersonalIdNumberType() { return personalIdNumberType; }
    public int getDocumentCopy() { return documentCopy; }
    public NativeProfessionalDrivingPermit getProfessionalDrivingPermit() { return professionalDrivingPermit; }
    public List<NativeVehicleRestriction> getVehicleRestrictions() { return vehicleRestrictions; }
    public List<Integer> getDriverRestrictionCodes() { return driverRestrictionCodes; }
}
