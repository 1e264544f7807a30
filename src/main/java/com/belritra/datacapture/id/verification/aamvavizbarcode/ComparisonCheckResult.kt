package com.belritra.datacapture.id.verification.aamvavizbarcode

/**
 * The result of a [ComparisonCheck].
 */
enum class ComparisonCheckResult {
    /** The VIZ and AAMVA barcode values are the same. */
    PASSED,

    /** The VIZ and AAMVA barcode values differ. */
    FAILED,

    /** Not compared: the VIZ or the AAMVA barcode has no value. */
    SKIPPED
}
