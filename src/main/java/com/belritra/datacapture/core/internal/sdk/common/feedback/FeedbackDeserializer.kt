/*
 * Builds a Feedback whose vibration and sound are each null unless their key holds a JSON object.
 * So {} gives Feedback(null, null), while a non-object value under either key throws
 * IllegalArgumentException.
 */
package com.belritra.datacapture.core.internal.sdk.common.feedback

import com.belritra.datacapture.core.common.feedback.Feedback
import com.belritra.datacapture.core.common.feedback.ResourceSound
import com.belritra.datacapture.core.common.feedback.Vibration
import com.belritra.datacapture.core.json.JsonValue

/**
 * Reads a [Feedback] from the JSON that Feedback.toJson writes; a missing part stays off.
 */
object FeedbackDeserializer {

    @JvmStatic
    fun fromJson(json: JsonValue): Feedback {
        val vibration = json.getByKeyAsObject("vibration", null)?.let {
            // A vibration object without "duration" takes the default vibration's length.
            Vibration(it.getByKeyAsInt("duration", Vibration.defaultVibration().durationMillis.toInt()).toLong())
        }
        val sound = json.getByKeyAsObject("sound", null)?.let {
            require(it.contains("resource")) { "A sound needs its \"resource\"" }
            ResourceSound(it.getByKeyAsInt("resource", 0))
        }
        return Feedback(vibration, sound)
    }
}
