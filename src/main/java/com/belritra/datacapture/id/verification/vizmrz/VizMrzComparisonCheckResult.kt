package com.belritra.datacapture.id.verification.vizmrz

/**
 * The result of a [VizMrzComparisonCheck].
 */
enum class VizMrzComparisonCheckResult {
    /** The VIZ and MRZ values are the same. */
    PASSED,

    /** The VIZ and MRZ values differ. */
    FAILED,

    /** Not compared: the VIZ or the MRZ has no value. */
    SKIPPED
}
