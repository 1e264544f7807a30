/*
 * Creates the Microblink OCR backend by reflection. It picks the constructor from the licence
 * properties in LabelCaptureSettings and returns null when the class is missing or construction
 * throws.
 */
package com.belritra.datacapture.label.capture

import com.belritra.datacapture.core.internal.sdk.ocr.NativeExternalOcrBackend

import java.lang.reflect.InvocationTargetException

internal const val TEXT_MICROBLINK_OCR_BACKEND_CLASS =
    "com.belritra.datacapture.text.internal.sdk.ocr.microblink.MicroblinkOcrBackend"

// Loaded by reflection so the Microblink OCR module stays optional.
internal fun microblinkOcrBackendOrNull(settings: LabelCaptureSettings): NativeExternalOcrBackend? =
    try {
        val textMicroblinkOcrBackend = Class.forName(TEXT_MICROBLINK_OCR_BACKEND_CLASS)
        // Both properties are cast to nullable String; a value of another type would throw an
        // uncaught cast exception.
        val licenseKey = settings.getProperty("licenseKey") as String?
        val licensee = settings.getProperty("licensee") as String?
        if (licenseKey.isNullOrBlank()) {
            // A null, empty or blank key selects the no-argument constructor, and licensee is then
            // ignored.
            textMicroblinkOcrBackend.getConstructor().newInstance() as NativeExternalOcrBackend
        } else {
            // Otherwise the two-String constructor receives the key and licensee, and licensee may
            // still be null.
            textMicroblinkOcrBackend.getConstructor(String::class.java, String::class.java)
                .newInstance(
                    licenseKey,
                    licensee
                ) as NativeExternalOcrBackend
        }
    } catch (ignored: ClassNotFoundException) {
        null
    } catch (ignored: InvocationTargetException) {
        null
    }
