package com.belritra.datacapture.id.capture

import com.microblink.blinkid.MicroblinkSDK
import com.belritra.datacapture.id.internal.module.BlinkIdBackend
import com.belritra.datacapture.id.internal.module.BlinkIdUnsupportedAbiBackend
import com.belritra.datacapture.id.internal.module.NativeIdCaptureBackend

/**
 * Fully qualified name of the BlinkID entry class, kept as a string so it can be referred to
 * without loading the class.
 */
public const val MICROBLINK_SDK_CLASS: String = "com.microblink.blinkid.MicroblinkSDK"
public const val BLINK_ID_BACKEND_CLASS: String = "com.belritra.datacapture.id.internal.module.BlinkIdBackend"

/**
 * Runs on every mode creation and every settings update, so a new backend instance is built each
 * time.
 */
public fun blinkIdBackendOrNull(): NativeIdCaptureBackend? {
    try {
        // Touching MicroblinkSDK and the BlinkIdBackend companion loads both classes, so a missing
        // BlinkID library or an unsupported native ABI is detected before the backend is built.
        MicroblinkSDK.c
        BlinkIdBackend.Companion
    } catch (ignored: NoClassDefFoundError) {
        // Without the BlinkID classes there is no backend.
        return null
    } catch (ignored: UnsatisfiedLinkError) {
        // The classes exist but their native code failed to load. A distinct backend is returned
        // instead of null, so this case stays separate from an absent library.
        return BlinkIdUnsupportedAbiBackend()
    }

    // The backend is constructed reflectively through its public no-argument constructor.
    return BlinkIdBackend::class.java.getConstructor().newInstance()
}
