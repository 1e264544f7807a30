package com.belritra.datacapture.id.capture

import com.belritra.datacapture.core.common.feedback.Feedback
import com.belritra.datacapture.core.common.feedback.ResourceSound
import com.belritra.datacapture.core.common.feedback.Sound
import com.belritra.datacapture.core.common.feedback.Vibration
import com.belritra.datacapture.core.internal.sdk.common.feedback.FeedbackDeserializer
import com.belritra.datacapture.core.json.JsonValue
import com.belritra.datacapture.id.R
import org.json.JSONObject

/**
 * Object required to configure feedback for the [IdCapture] mode.
 *
 * It allows for the full customization of Vibration and Sound for success
 * and failure situations.
 */
public class IdCaptureFeedback private constructor(
    idCapturedFeedback: Feedback,
    idRejectedFeedback: Feedback,
    idCaptureTimeoutFeedback: Feedback
) {
    /**
     * Public constructor for the IdCaptureFeedback.
     */
    public constructor() : this(Feedback(null, null), Feedback(null, null), Feedback(null, null))

    /**
     * Feedback for the Id captured execution state.
     */
    public var idCaptured: Feedback = idCapturedFeedback
        set(value) {
            // The replaced Feedback is released, so it must not be emitted or reused after being
            // replaced.
            field.release()
            field = value
        }

    /**
     * Feedback for the Id captured rejected state.
     */
    public var idRejected: Feedback = idRejectedFeedback
        set(value) {
            field.release()
            field = value
        }

    /**
     * Feedback for the Id capture timeout state.
     */
    public var idCaptureTimeout: Feedback = idCaptureTimeoutFeedback
        set(value) {
            field.release()
            field = value
        }

    /**
     * The actions that can produce feedback.
     */
    internal enum class Action {
        /**
         * Scan session ended with success result.
         */
        ID_CAPTURED,
        /**
         * Scan session ended with failure result.
         */
        ID_REJECTED,
        /**
         * Id capture timeout happened.
         */
        ID_CAPTURE_TIMEOUT,
    }

    /**
     * Returns the feedback for the specified [action].
     *
     * @param action to get the feedback
     * @return the `Feedback` for the specified [action]
     */
    internal fun getFeedbackByAction(action: Action): Feedback {
        // Exhaustive over Action, so adding a constant forces a branch here.
        return when (action) {
            Action.ID_CAPTURED -> idCaptured
            Action.ID_REJECTED -> idRejected
            Action.ID_CAPTURE_TIMEOUT -> idCaptureTimeout
        }
    }

    /**
     * @suppress
     */
    public fun toJson(): String = JSONObject().apply {
        put("idCaptured", JSONObject(idCaptured.toJson()))
        put("idRejected", JSONObject(idRejected.toJson()))
        put("idCaptureTimeout", JSONObject(idCaptureTimeout.toJson()))
    }.toString()

    /**
     * @suppress
     */
    public companion object {
        @JvmStatic
        public fun defaultFeedback(): IdCaptureFeedback {
            // Only the captured state vibrates and plays the success sound. Rejected and timeout
            // feedback are silent, and defaultFailureSound is not used here.
            return IdCaptureFeedback(
                Feedback(Vibration.defaultVibration(), defaultSuccessSound()),
                Feedback(null, null),
                Feedback(null, null)
            )
        }

        @JvmStatic
        public fun defaultSuccessSound(): Sound {
            return ResourceSound(R.raw.sc_id_captured)
        }

        @JvmStatic
        public fun defaultFailureSound(): Sound {
            return ResourceSound(R.raw.sc_id_rejected)
        }

        @JvmStatic
        public fun fromJson(json: JsonValue): IdCaptureFeedback {
            // Starts from the defaults. A missing key keeps its default, and a present key
            // replaces it, which releases the default Feedback.
            val feedback = defaultFeedback()

            json.getByKeyAsObject("idCaptured", null)?.also {
                feedback.idCaptured = FeedbackDeserializer.fromJson(it)
            }
            json.getByKeyAsObject("idRejected", null)?.also {
                feedback.idRejected = FeedbackDeserializer.fromJson(it)
            }
            json.getByKeyAsObject("idCaptureTimeout", null)?.also {
                feedback.idCaptureTimeout = FeedbackDeserializer.fromJson(it)
            }
            return feedback
        }
    }
}
