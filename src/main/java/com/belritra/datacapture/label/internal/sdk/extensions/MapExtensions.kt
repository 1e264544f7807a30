/*
 * Turns a flat map with dot-separated keys into nested JSON objects. For example, {"a.b": 1,
 * "a.c": 2} becomes {"a":{"b":1,"c":2}}.
 */
package com.belritra.datacapture.label.internal.sdk.extensions

import org.json.JSONObject

internal fun Map<String, *>.toJsonString() = this.toJson().toString()

internal fun Map<String, *>.toJson() = JSONObject().also { result ->
    this.forEach { (key, value) ->
        var current = result
        val splittedKey = key.split(".")
        splittedKey.forEachIndexed { index, keyPart ->
            // Get `keyPart` JSONObject if already exists, otherwise create it
            val jsonObject = current.optJSONObject(keyPart)
            // An existing object is reused even at the last key part, so a leaf whose path already
            // holds an object adds no value. A non-object at a middle part is replaced by a new
            // child.
            if (jsonObject != null) {
                current = jsonObject
            } else {
                if (index == splittedKey.size - 1) {
                    // Create leaf
                    current.put(keyPart, value)
                } else {
                    // Create parent
                    val child = JSONObject()
                    current.put(keyPart, child)
                    current = child
                }
            }
        }
    }
}
