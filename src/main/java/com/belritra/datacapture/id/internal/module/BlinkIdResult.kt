/*
 * Holds the outcome of one recognition. BlinkIdBackend tests only for Failure, which it turns into
 * a parsing error.
 */
package com.belritra.datacapture.id.internal.module

import ms.ScanType

/**
 * How a BlinkID recognition ended: done with the scan type the recognizer reported, or failed.
 */
sealed class BlinkIdResult {
    data class Success(val scanType: ScanType) : BlinkIdResult()

    data class Failure(val throwable: Throwable) : BlinkIdResult()
}
