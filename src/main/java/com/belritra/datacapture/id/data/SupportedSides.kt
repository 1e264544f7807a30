/*
 * Names which sides of a document a VIZ result covers.
 */
package com.belritra.datacapture.id.data

/**
 * The sides of a document that are captured.
 */
enum class SupportedSides {
    FRONT_ONLY,
    /**
     * Set by BlinkIdBackend when it takes the multi-side recognizer's result.
     */
    FRONT_AND_BACK
}
