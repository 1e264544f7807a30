/*
 * Checks that IdCaptureDeserializer turns JSON into a working IdCapture, reports its progress to a
 * listener, and refuses JSON that is not an object. The settings callbacks come between the mode
 * callbacks. Each callback gets the very object being built, so assertSame ties the events to the
 * returned mode and to one settings instance.
 */
package com.belritra.datacapture.id.capture.serialization

import com.belritra.datacapture.core.capture.DataCaptureContext
import com.belritra.datacapture.core.data.FrameData
import com.belritra.datacapture.core.internal.sdk.data.NativeFrameData
import com.belritra.datacapture.core.internal.sdk.init.CoreLibraryLoader
import com.belritra.datacapture.core.json.JsonValue
import com.belritra.datacapture.id.capture.IdCapture
import com.belritra.datacapture.id.capture.IdCaptureListener
import com.belritra.datacapture.id.capture.IdCaptureSession
import com.belritra.datacapture.id.capture.IdCaptureSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class IdCaptureDeserializerTest {
    private val context = DataCaptureContext.create()

    @Test
    fun modeFromJsonCapturesAndReportsItsParts() {
        CoreLibraryLoader.ensureInitialized(RuntimeEnvironment.getApplication())
        // Each event name is paired with the object it received, so the identity checks below can
        // use it.
        val events = mutableListOf<Pair<String, Any>>()
        val deserializer = IdCaptureDeserializer().apply {
            listener = object : IdCaptureDeserializerListener {
                override fun onModeDeserializationStarted(deserializer: IdCaptureDeserializer, mode: IdCapture, json: JsonValue) {
                    events += "modeStarted" to mode
                }
                override fun onModeDeserializationFinished(deserializer: IdCaptureDeserializer, mode: IdCapture, json: JsonValue) {
                    events += "modeFinished" to mode
                }
                override fun onSettingsDeserializationStarted(
                    deserializer: IdCaptureDeserializer, settings: IdCaptureSettings, json: JsonValue
                ) {
                    events += "settingsStarted" to settings
                }
                override fun onSettingsDeserializationFinished(
                    deserializer: IdCaptureDeserializer, settings: IdCaptureSettings, json: JsonValue
                ) {
                    events += "settingsFinished" to settings
                }
            }
        }

        // The extra top-level key does not stop deserialization. The timeout lands in the settings
        // and the vibration duration lands in the mode's feedback.
        val mode = deserializer.modeFromJson(
            context,
            """{"enabled":true,"settings":{"captureTimeoutMillis":5,"zoom":2},"extra":1,
                "feedback":{"idCaptured":{"vibration":{"duration":150}}}}"""
        )
        var captured = 0
        mode.addListener(object : IdCaptureListener {
            override fun onIdCaptured(mode: IdCapture, session: IdCaptureSession, data: FrameData) {
                captured++
            }
        })
        // A listener added after deserialization still receives this barcode frame, which shows
        // the mode was attached to the context.
        context._impl().processFrame(NativeFrameData.create().setIdDocumentJson(
            """{"location":[[0,0],[9,0],[9,6],[0,6]],"colombiaIdBarcode":{"bloodType":"A"}}"""
        ))

        assertEquals(1, captured)
        assertEquals(listOf("modeStarted", "settingsStarted", "settingsFinished", "modeFinished"), events.map { it.first })
        assertSame(mode, events[0].second)
        assertSame(mode, events[3].second)
        assertSame(events[1].second, events[2].second)
        assertEquals(5L, (events[1].second as IdCaptureSettings).captureTimeoutMillis)
        assertEquals(150L, mode.feedback.idCaptured.vibration!!.durationMillis)
        // fromJson keeps enabled false rather than enabling the new mode.
        assertFalse(IdCapture.fromJson(context, """{"enabled":false}""").isEnabled)
    }

    @Test
    fun jsonThatIsNotAnObjectFails() {
        // An array is refused with IllegalArgumentException, and the context is left with no
        // modes.
        val error = runCatching { IdCapture.fromJson(context, "[1, 2]") }.exceptionOrNull()

        assertTrue(error is IllegalArgumentException && "must be an object" in error.message!!)
        assertTrue(context._impl().modes.isEmpty())
    }
}
