/*
 * Base class for the sounds a Feedback plays; its internal constructor keeps subclasses inside
 * this module.
 */
package com.belritra.datacapture.core.common.feedback

import android.content.Context
import org.json.JSONObject

/**
 * A sound played as part of a [Feedback].
 */
abstract class Sound internal constructor() {

    internal abstract fun play(context: Context)

    /**
     * Frees what playing the sound holds.
     */
    internal abstract fun release()

    internal abstract fun toJsonObject(): JSONObject
}
