package com.belritra.datacapture.id.verification.aamvavizbarcode

/**
 * The holder class that stores a comparison check result between VIZ Inspection Zone value,
 * AAMVA barcode value and result of that comparison.
 */
interface ComparisonCheck<out T> {
    /**
     * The value parsed from the VIZ Inspection Zone.
     */
    val vizValue: T

    /**
     * The value parsed from the AAMVA barcode.
     */
    val aamvaBarcodeValue: T

    /**
     * The result of the check.
     */
    val checkResult: ComparisonCheckResult

    /**
     * Returns a short description of the check result.
     */
    val resultDescription: String
}
