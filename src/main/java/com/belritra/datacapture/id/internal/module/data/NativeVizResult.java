/*
 * Holds the text, dates and capture state of a document's VIZ. Unlike the MRZ and barcode results,
 * it is built in code. create returns an instance with all texts "", dates and captured sides
 * null, and back-side support false. The setters then fill it one field at a time, and each getter
 * returns exactly what the last setter stored.
 */
package com.belritra.datacapture.id.internal.module.data;

import com.belritra.datacapture.core.internal.module.common.date.NativeDate;
import com.belritra.datacapture.id.data.SupportedSides;

/**
 * The visual inspection zone (VIZ) of a document as its backend read it. Text is "" and dates are
 * null when the document does not show them; documentType is the SDK's name of the document type.
 */
public final class NativeVizResult {
    /**
     * Each text field starts as "", so a field the document does not show can be read without a
     * null check as long as no setter has stored null.
     */
    private String firstName = "";
    private String lastName = "";
    private String fullName = "";
    private String sex = "";
    private String nationality = "";
    private String address = "";
    private String documentType = "";
    private String issuingCountry = "";
    /**
     * issuingCountry and issuingCountryIso are separate fields with no link kept between them, so
     * setting one leaves the other as it was.
     */
    private String issuingCountryIso = "";
    private String documentNumber = "";
    private String additionalNameInformation = "";
    private String additionalAddressInformation = "";
    private String placeOfBirth = "";
    private String race = "";
    private String religion = "";
    private String profession = "";
    private String maritalStatus = "";
    private String residentialStatus = "";
    private String employer = "";
    /**
     * This is the VIZ value, kept apart from the fields of the same name in the barcode results.
     */
    private String personalIdNumber = "";
    private String documentAdditionalNumber = "";
    private String issuingAuthority = "";
    private String issuingJurisdiction = "";
    /**
     * Dates have no initializer and stay null until set, which tells a missing date apart from a
     * present one.
     */
    private NativeDate dateOfBirth;
    private NativeDate dateOfExpiry;
    private NativeDate dateOfIssue;
    /**
     * This stays null until setCapturedSides is called; nothing in this class derives it from the
     * other fields.
     */
    private SupportedSides capturedSides;
    /**
     * This stays false unless setBackSideCaptureSupported stores true. The class keeps no link
     * between it and capturedSides, so callers must keep the two consistent.
     */
    private boolean backSideCaptureSupported;

    private NativeVizResult() {}

    /**
     * Every call returns a fresh object with the defaults above; apart from reflection, this is
     * the only way to get an instance from outside the class.
     */
    public static NativeVizResult create() {
        return new NativeVizResult();
    }

    public String getFirstName() { return firstName; }
    /**
     * Each setter stores its argument without checking it, so passing null replaces the "" default
     * and the matching getter then returns null.
     */
    public void setFirstName(String firstName) { this.firstName = firstName; }
    public String getLastName() { return lastName; }
    public void setLastName(String lastName) { this.lastName = lastName; }
    public String getFullName() { return fullName; }
    public void setFullName(String fullName) { this.fullName = fullName; }
    public String getSex() { return sex; }
    public void setSex(String sex) { this.sex = sex; }
    public String getNationality() { return nationality; }
    public void setNationality(String nationality) { this.nationality = nationality; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getDocumentType() { return documentType; }
    /**
     * Stores the type name as given; this class does not check it against any list of types.
     */
    public void setDocumentType(String documentType) { this.documentType = documentType; }
    public String getIssuingCountry() { return issuingCountry; }
    public void setIssuingCountry(String issuingCountry) { this.issuingCountry = issuingCountry; }
    public String getIssuingCountryIso() { return issuingCountryIso; }
    public void setIssuingCountryIso(String issuingCountryIso) { this.issuingCountryIso = issuingCountryIso; }
    public String getDocumentNumber() { return documentNumber; }
    public void setDocumentNumber(String documentNumber) { this.documentNumber = documentNumber; }
    public String getAdditionalNameInformation() { return additionalNameInformation; }
    public void setAdditionalNameInformation(String additionalNameInformation) { this.additionalNameInformation = additionalNameInformation; }
    public String getAdditionalAddressInformation() { return additionalAddressInformation; }
    public void setAdditionalAddressInformation(String additionalAddressInformation) { this.additionalAddressInformation = additionalAddressInformation; }
    public String getPlaceOfBirth() { return placeOfBirth; }
    public void setPlaceOfBirth(String placeOfBirth) { this.placeOfBirth = placeOfBirth; }
    public String getRace() { return race; }
    public void setRace(String race) { this.race = race; }
    public String getReligion() { return religion; }
    public void setReligion(String religion) { this.religion = religion; }
    public String getProfession() { return profession; }
    public void setProfession(String profession) { this.profession = profession; }
    public String getMaritalStatus() { return maritalStatus; }
    public void setMaritalStatus(String maritalStatus) { this.maritalStatus = maritalStatus; }
    public String getResidentialStatus() { return residentialStatus; }
    public void setResidentialStatus(String residentialStatus) { this.residentialStatus = residentialStatus; }
    public String getEmployer() { return employer; }
    public void setEmployer(String employer) { this.employer = employer; }
    public String getPersonalIdNumber() { return personalIdNumber; }
    public void setPersonalIdNumber(String personalIdNumber) { this.personalIdNumber = personalIdNumber; }
    public String getDocumentAdditionalNumber() { return documentAdditionalNumber; }
    public void setDocumentAdditionalNumber(String documentAdditionalNumber) { this.documentAdditionalNumber = documentAdditionalNumber; }
    public String getIssuingAuthority() { return issuingAuthority; }
    public void setIssuingAuthority(String issuingAuthority) { this.issuingAuthority = issuingAuthority; }
    public String getIssuingJurisdiction() { return issuingJurisdiction; }
    public void setIssuingJurisdiction(String issuingJurisdiction) { this.issuingJurisdiction = issuingJurisdiction; }
    public NativeDate getDateOfBirth() { return dateOfBirth; }
    /**
     * The date is stored as passed, not copied, so the caller and this result share the same
     * NativeDate object.
     */
    public void setDateOfBirth(NativeDate dateOfBirth) { this.dateOfBirth = dateOfBirth; }
    public NativeDate getDateOfExpiry() { return dateOfExpiry; }
    public void setDateOfExpiry(NativeDate dateOfExpiry) { this.dateOfExpiry = dateOfExpiry; }
    public NativeDate getDateOfIssue() { return dateOfIssue; }
    public void setDateOfIssue(NativeDate dateOfIssue) { this.dateOfIssue = dateOfIssue; }
    public SupportedSides getCapturedSides() { return capturedSides; }
    public void setCapturedSides(SupportedSides capturedSides) { this.capturedSides = capturedSides; }
    public boolean isBackSideCaptureSupported() { return backSideCaptureSupported; }
    public void setBackSideCaptureSupported(boolean supported) { this.backSideCaptureSupported = supported; }
}
