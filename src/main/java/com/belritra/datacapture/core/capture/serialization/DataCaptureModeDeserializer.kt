/*
 * Exposes the native deserializer that a mode deserializer is built on.
 */
package com.belritra.datacapture.core.capture.serialization

import com.belritra.datacapture.core.internal.module.serialization.NativeDataCaptureModeDeserializer

/**
 * A deserializer that creates and updates a capture mode from JSON.
 */
interface DataCaptureModeDeserializer {
    fun _modeDeserializerImpl(): NativeDataCaptureModeDeserializer
}
