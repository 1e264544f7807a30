package com.belritra.datacapture.core.capture.serialization

/**
 * The part of a deserializer that creates and updates the public objects.
 */
interface DataCaptureDeserializerHelper {
    /**
     * Drops whatever the helper kept from the last deserialization.
     */
    fun clear()
}
