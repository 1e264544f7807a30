/*
 * Checks, under Robolectric, that emitting a Feedback with the default vibration and a resource
 * sound starts the vibrator and plays the sound once. It also checks that release drops the
 * sound's pool.
 */
package com.belritra.datacapture.core.common.feedback

import android.os.Vibrator
import com.belritra.datacapture.core.internal.sdk.init.CoreLibraryLoader
import com.belritra.datacapture.id.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FeedbackTest {

    @Test
    fun emitVibratesAndPlaysTheSoundOnceThroughTheKeptContext() {
        val app = RuntimeEnvironment.getApplication()
        // Sets up the core library with the application before any feedback object is made.
        CoreLibraryLoader.ensureInitialized(app)
        val sound = ResourceSound(R.raw.sc_id_captured)

        Feedback(Vibration.defaultVibration(), sound).emit()

        val vibrator = shadowOf(app.getSystemService(Vibrator::class.java))
        assertTrue(vibrator.isVibrating)
        // 300 ms is the length the default vibration is expected to have.
        assertEquals(300L, vibrator.milliseconds)
        val pool = shadowOf(sound.soundPool)
        // Loading completes after the first play: the sound must not play a second time.
        pool.notifyResourceLoaded(R.raw.sc_id_captured, true)
        assertEquals(1, pool.getResourcePlaybacks(R.raw.sc_id_captured).size)

        sound.release()
        assertNull(sound.soundPool)
    }
}
