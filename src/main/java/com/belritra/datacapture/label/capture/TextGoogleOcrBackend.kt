/*
 * Creates the Google OCR backend by reflection through its public no-argument constructor. It
 * returns null when the class is absent or when the constructor throws.
 */
package com.belritra.datacapture.label.capture

import com.belritra.datacapture.core.internal.sdk.ocr.NativeExternalOcrBackend

import java.lang.reflect.InvocationTargetException

internal const val TEXT_GOOGLE_OCR_BACKEND_CLASS =
    "com.belritra.datacapture.text.internal.sdk.ocr.google.GoogleOcrBackend"

// Loaded by reflection so the Google OCR module stays optional.
internal fun googleOcrBackendOrNull(): NativeExternalOcrBackend? =
    try {
        // Other reflection failures, such as a missing constructor or a failed cast, are not
        // caught and propagate to the caller.
        Class.forName(TEXT_GOOGLE_OCR_BACKEND_CLASS).getConstructor().newInstance()
            as NativeExternalOcrBackend
    } catch (ignored: ClassNotFoundException) {
        null
    } catch (ignored: InvocationTargetException) {
        null
    }
