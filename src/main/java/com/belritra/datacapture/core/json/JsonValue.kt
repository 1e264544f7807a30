/*
 * A public wrapper that forwards to NativeJsonValue, so a present key of the wrong type throws
 * IllegalArgumentException rather than giving the default.
 */
package com.belritra.datacapture.core.json

import com.belritra.datacapture.core.internal.sdk.json.NativeJsonValue

/**
 * A parsed JSON value that deserializers read their parts from.
 */
class JsonValue internal constructor(private val impl: NativeJsonValue) {

    /**
     * Parses json; throws IllegalArgumentException when it is not valid JSON.
     */
    constructor(json: String) : this(NativeJsonValue.fromString(json))

    /**
     * True even when the key holds JSON null, which the getters treat as missing.
     */
    fun contains(key: String): Boolean = impl.contains(key)

    /**
     * The object under key, or defaultValue when the key is missing.
     */
    fun getByKeyAsObject(key: String, defaultValue: JsonValue?): JsonValue? =
        impl.getByKeyAsObject(key, null)?.let { JsonValue(it) } ?: defaultValue

    fun getByKeyAsInt(key: String, defaultValue: Int): Int = impl.getByKeyAsInt(key, defaultValue)
}
