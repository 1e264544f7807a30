/*
 * Declares a JNI-backed static init() for reflective callers; the private constructor blocks
 * instances.
 */
package com.belritra.datacapture.idaamvabarcodeverification.internal.sdk

import com.belritra.datacapture.core.internal.sdk.UsedByReflection

class AamvaBarcodeVerificationInitializer private constructor() {
    companion object {
        @JvmStatic
        @UsedByReflection
        external fun init()
    }
}
