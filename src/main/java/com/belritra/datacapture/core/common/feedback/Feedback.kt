/*
 * Bundles an optional vibration and an optional sound; emit plays them through Android, release
 * frees the sound, and toJson writes the parts that are set.
 */
package com.belritra.datacapture.core.common.feedback

import com.belritra.datacapture.core.internal.sdk.init.CoreLibraryLoader
import org.json.JSONObject

/**
 * A vibration and a sound (each optional) emitted together, e.g. when a mode captures.
 */
class Feedback @JvmOverloads constructor(
    val vibration: Vibration? = null,
    val sound: Sound? = null
) {
    /**
     * Vibrates and plays the sound through Android, with the application context core was started
     * with (see CoreLibraryLoader.ensureInitialized). Without that start there is no context and
     * nothing can be emitted: IllegalStateException.
     */
    fun emit() {
        // An empty feedback returns here, so it never needs the application context.
        if (vibration == null && sound == null) return
        val context = CoreLibraryLoader.applicationContext
            ?: throw IllegalStateException(
                "Feedback cannot be emitted: the library was not started with the application context"
            )
        // The vibration starts before the sound; both run when both are set.
        vibration?.emit(context)
        sound?.play(context)
    }

    /**
     * Frees what the sound holds; the feedback is not to be emitted afterwards.
     */
    fun release() {
        sound?.release()
    }

    /**
     * {"vibration": {"duration": ms}, "sound": {"resource": id}}, each part only when set.
     */
    fun toJson(): String = JSONObject().apply {
        // Unset parts are left out, so an empty feedback gives {}.
        vibration?.let { put("vibration", it.toJsonObject()) }
        sound?.let { put("sound", it.toJsonObject()) }
    }.toString()
}
