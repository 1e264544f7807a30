/*
 * Exercises IdCaptureFeedback end to end under Robolectric: ID document JSON is pushed through a
 * data capture context as frames, and the vibrator and SoundPool shadows show which feedback
 * fired. The first test shows that the feedback in force when an event fires is the one used,
 * whether a single entry or the whole object was replaced. The second round-trips feedback through
 * JSON and checks the defaults read from an empty object. The third checks that assigning a new
 * Feedback releases the old sound.
 */
package com.belritra.datacapture.id.capture

import android.os.Vibrator
import com.belritra.datacapture.core.capture.DataCaptureContext
import com.belritra.datacapture.core.common.feedback.Feedback
import com.belritra.datacapture.core.common.feedback.ResourceSound
import com.belritra.datacapture.core.common.feedback.Vibration
import com.belritra.datacapture.core.internal.sdk.data.NativeFrameData
import com.belritra.datacapture.core.internal.sdk.init.CoreLibraryLoader
import com.belritra.datacapture.core.json.JsonValue
import com.belritra.datacapture.id.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class IdCaptureFeedbackTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * JUnit makes a new instance per test, so each test gets its own context.
     */
    private val context = DataCaptureContext.create()
    private val location = """"location":[[0,0],[90,0],[90,60],[0,60]]"""

    private fun frame(document: String) {
        // Frames go straight to the native context, with no camera involved.
        context._impl().processFrame(NativeFrameData.create().setIdDocumentJson(document))
    }

    /**
     * !! throws when the sound has no pool.
     */
    private fun ResourceSound.played() = shadowOf(soundPool!!).wasResourcePlayed(resourceId)

    @Before
    fun start() {
        CoreLibraryLoader.ensureInitialized(app)
    }

    @Test
    fun captureAndRejectionEmitTheFeedbackConfiguredAtEmitTime() {
        val capture = IdCapture.forDataCaptureContext(context, IdCaptureSettings(), null)
        val vibrator = shadowOf(app.getSystemService(Vibrator::class.java))

        frame("""{$location}""")
        // A frame with only a location does not vibrate.
        assertFalse(vibrator.isVibrating)

        val rejected = IdCaptureFeedback.defaultFailureSound() as ResourceSound
        assertEquals(R.raw.sc_id_rejected, rejected.resourceId)
        capture.feedback.idRejected = Feedback(null, rejected)
        // The same frame now plays the rejection sound just set, so idRejected is read when the
        // event fires.
        frame("""{$location}""")
        assertTrue(rejected.played())

        // Adding a barcode field makes the frame a capture, which vibrates and plays the default
        // captured sound.
        frame("""{$location,"colombiaIdBarcode":{"bloodType":"A"}}""")
        assertTrue(vibrator.isVibrating)
        val captured = capture.feedback.idCaptured.sound as ResourceSound
        assertEquals(R.raw.sc_id_captured, captured.resourceId)
        assertTrue(captured.played())

        val replacement = ResourceSound(R.raw.sc_id_rejected)
        // Replacing the whole feedback object takes effect on the next capture too.
        capture.feedback = IdCaptureFeedback().apply { idCaptured = Feedback(null, replacement) }
        frame("""{$location,"colombiaIdBarcode":{"bloodType":"A"}}""")
        assertTrue(replacement.played())
    }

    @Test
    fun toJsonAndFromJsonAgree() {
        val feedback = IdCaptureFeedback().apply {
            idCaptured = Feedback(Vibration(120), ResourceSound(R.raw.sc_id_rejected))
            idCaptureTimeout = Feedback(Vibration.defaultVibration(), null)
        }

        val read = IdCaptureFeedback.fromJson(JsonValue(feedback.toJson()))

        assertEquals(120L, read.idCaptured.vibration!!.durationMillis)
        assertEquals(R.raw.sc_id_rejected, (read.idCaptured.sound as ResourceSound).resourceId)
        // idRejected was never set, and it reads back with no vibration.
        assertNull(read.idRejected.vibration)
        assertNull(read.idCaptureTimeout.sound)
        assertNotNull(read.idCaptureTimeout.vibration)
        // An empty object yields the defaults: the captured sound resource and a vibration.
        val defaults = IdCaptureFeedback.fromJson(JsonValue("{}"))
        assertEquals(R.raw.sc_id_captured, (defaults.idCaptured.sound as ResourceSound).resourceId)
        assertNotNull(defaults.idCaptured.vibration)
    }

    @Test
    fun replacingAFeedbackReleasesTheOldOne() {
        val feedback = IdCaptureFeedback.defaultFeedback()
        val old = feedback.idCaptured.sound as ResourceSound
        feedback.idCaptured.emit()
        assertNotNull(old.soundPool)

        // Assigning over the entry releases the sound it replaced, which clears that sound's pool.
        feedback.idCaptured = Feedback(null, null)

        assertNull(old.soundPool)
    }
}
