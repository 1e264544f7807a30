/*
 * Keeps at most one SoundPool per instance, built on first play and dropped by release. The sample
 * is loaded once per pool; if it is not yet loaded when played, it is played from the
 * load-complete callback.
 */
package com.belritra.datacapture.core.common.feedback

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool
import org.json.JSONObject

/**
 * A sound from the app's raw resources. It is loaded into a SoundPool on first play and played
 * as soon as it is loaded.
 */
class ResourceSound(val resourceId: Int) : Sound() {
    /**
     * The pool the sound is loaded into, while it is held.
     */
    internal var soundPool: SoundPool? = null
        private set
    private var soundId = 0

    @Volatile
    private var pendingSoundId = 0

    @Synchronized
    override fun play(context: Context) {
        val pool = soundPool ?: SoundPool.Builder()
            .setMaxStreams(1)
            .setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build()
            )
            .build()
            .also { created ->
                // A play asked for before the sample was loaded happens once loading completes.
                created.setOnLoadCompleteListener { loaded, id, status ->
                    if (status == 0 && id == pendingSoundId) {
                        // Cleared before playing so that a later load completion for the same id
                        // does not play the sound again.
                        pendingSoundId = 0
                        loaded.play(id, 1f, 1f, 1, 0, 1f)
                    }
                }
                soundPool = created
            }
        if (soundId == 0) {
            soundId = pool.load(context, resourceId, 1)
        }
        // play returns 0 while the sample is still loading; the id is then remembered for the
        // callback.
        if (pool.play(soundId, 1f, 1f, 1, 0, 1f) == 0) {
            pendingSoundId = soundId
        }
    }

    @Synchronized
    override fun release() {
        soundPool?.release()
        // Resetting all three fields makes the next play build a fresh pool and load the sample
        // again.
        soundPool = null
        soundId = 0
        pendingSoundId = 0
    }

    override fun toJsonObject(): JSONObject = JSONObject().put("resource", resourceId)
}
