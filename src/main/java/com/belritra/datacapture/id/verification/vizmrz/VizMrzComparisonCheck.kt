package com.belritra.datacapture.id.verification.vizmrz

/**
 * The holder class that stores a comparison check result between VIZ Inspection Zone value,
 * MRZ value and result of that comparison.
 */
interface VizMrzComparisonCheck<out T> {
    /**
     * The value parsed from the VIZ Inspection Zone.
     */
    val vizValue: T

    /**
     * The value parsed from the MRZ Machine Readable Zone.
     */
    val mrzValue: T

    /**
     * The result of the check.
     */
    val checkResult: VizMrzComparisonCheckResult?

    /**
     * Returns a short description of the check result.
     */
    val resultDescription: String
}
