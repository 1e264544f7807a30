/*
 * Groups the permit's expiry date and codes. NativeIdDocumentReader.read builds it from a nested
 * JSON object, leaving the date null and the code list empty when their keys are absent.
 */
package com.belritra.datacapture.id.internal.module.data;

import com.belritra.datacapture.core.internal.module.common.date.NativeDate;
import java.util.ArrayList;
import java.util.List;

/**
 * The professional driving permit on a South African driver's license.
 */
public final class NativeProfessionalDrivingPermit {
    private NativeDate dateOfExpiry;
    private List<String> codes = new ArrayList<>();

    private NativeProfessionalDrivingPermit() {}

    public NativeDate getDateOfExpiry() { return dateOfExpiry; }
    public List<String> getCodes() { return codes; }
}
