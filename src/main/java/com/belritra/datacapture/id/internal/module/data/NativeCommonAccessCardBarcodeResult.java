/*
 * Holds Common Access Card barcode values. With a private constructor and no setters, it is
 * created by NativeIdDocumentReader.read, which sets each field whose name appears as a JSON key.
 * Text fields keep "" and the int keeps 0 for keys that are absent.
 */
package com.belritra.datacapture.id.internal.module.data;


/**
 * The barcode of a Common Access Card.
 */
public final class NativeCommonAccessCardBarcodeResult {
    private String version = "";
    /**
     * This value is read from a JSON number through intValue, so a fractional value such as 3.7
     * becomes 3. A JSON string here fails the cast to Number with a ClassCastException.
     */
    private int personDesignatorDocument;
    private String personDesignatorTypeCode = "";
    private String ediPersonIdentifier = "";
    private String personnelCategoryCode = "";
    private String branchOfService = "";
    private String personnelEntitlementConditionType = "";
    private String rank = "";
    private String payPlanCode = "";
    private String payPlanGradeCode = "";
    private String cardInstanceIdentifier = "";
    private String personMiddleInitial = "";

    private NativeCommonAccessCardBarcodeResult() {}

    public String getVersion() { return version; }
    public int getPersonDesignatorDocument() { return personDesignatorDocument; }
    public String getPersonDesignatorTypeCode() { return personDesignatorTypeCode; }
    public String getEdiPersonIdentifier() { return ediPersonIdentifier; }
    public String getPersonnelCategoryCode() { return personnelCategoryCode; }
    public String getBranchOfService() { return branchOfService; }
    public String getPersonnelEntitlementConditionType() { return personnelEntitlementConditionType; }
    public String getRank() { return rank; }
    public String getPayPlanCode() { return payPlanCode; }
    public String getPayPlanGradeCode() { return payPlanGradeCode; }
    public String getCardInstanceIdentifier() { return cardInstanceIdentifier; }
    public String getPersonMiddleInitial() { return personMiddleInitial; }
}
