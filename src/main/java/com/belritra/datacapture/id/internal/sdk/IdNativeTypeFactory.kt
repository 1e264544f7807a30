/*
 * Turns a native ID capture error into the public IdCaptureException, mapping its type to an
 * exception kind and carrying its message over.
 */
package com.belritra.datacapture.id.internal.sdk

import com.belritra.datacapture.id.capture.IdCaptureException
import com.belritra.datacapture.id.internal.module.capture.NativeIdCaptureError
import com.belritra.datacapture.tools.internal.sdk.ProxyConverter
import com.belritra.datacapture.tools.internal.sdk.ProxyConverterFactory

/**
 * Converts native ID types to their public counterparts.
 */
@ProxyConverterFactory
object IdNativeTypeFactory {
    /**
     * The session's error as an [IdCaptureException] of the matching kind.
     */
    @ProxyConverter
    fun convert(error: NativeIdCaptureError): IdCaptureException = IdCaptureException(
        when (error.type) {
            // Only initialization and parsing errors get their own kind; every other native type
            // becomes UNDEFINED, and a null message becomes an empty string.
            NativeIdCaptureError.Type.INITIALIZATION -> IdCaptureException.Kind.INITIALIZATION_ERROR
            NativeIdCaptureError.Type.PARSING -> IdCaptureException.Kind.PARSING_ERROR
            else -> IdCaptureException.Kind.UNDEFINED
        },
        error.message ?: ""
    )
}
