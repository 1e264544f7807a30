/*
 * A one-shot vibration of fixed duration, written to JSON as its duration in milliseconds.
 */
package com.belritra.datacapture.core.common.feedback

import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator
import org.json.JSONObject

/**
 * A vibration of the device, emitted as part of a [Feedback].
 */
class Vibration internal constructor(internal val durationMillis: Long) {

    internal fun emit(context: Context) {
        // Without a Vibrator service, nothing happens.
        context.getSystemService(Vibrator::class.java)
            ?.vibrate(VibrationEffect.createOneShot(durationMillis, VibrationEffect.DEFAULT_AMPLITUDE))
    }

    internal fun toJsonObject(): JSONObject = JSONObject().put("duration", durationMillis)

    companion object {
        // The 300 ms that defaultVibration uses.
        private const val DEFAULT_DURATION_MILLIS = 300L

        @JvmStatic
        fun defaultVibration(): Vibration = Vibration(DEFAULT_DURATION_MILLIS)
    }
}
