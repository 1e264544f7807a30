/*
 * Tests build LabelCapture modes, settings and overlays from JSON through
 * LabelCaptureDeserializer, and some update existing ones in place. Results are checked by pushing
 * one frame and reading the captured label names. settingsJson defines a label "item" with a
 * required CODE128 field matching SKU-\d+ and an optional text. The frame that capture sends holds
 * CODE128 "SKU-7", so it yields "item" whenever those settings are in effect and the barcode is
 * not outside the location selection. Events logs each deserializer callback together with the
 * object passed to it, so that order and identity can both be checked.
 */
package com.belritra.datacapture.label.capture.serialization

import com.belritra.datacapture.barcode.data.Symbology
import com.belritra.datacapture.core.area.RectangularLocationSelection
import com.belritra.datacapture.core.capture.DataCaptureContext
import com.belritra.datacapture.core.common.geometry.Point
import com.belritra.datacapture.core.common.geometry.Quadrilateral
import com.belritra.datacapture.core.data.FrameData
import com.belritra.datacapture.core.internal.sdk.data.NativeFrameData
import com.belritra.datacapture.core.internal.sdk.init.CoreLibraryLoader
import com.belritra.datacapture.core.json.JsonValue
import com.belritra.datacapture.core.ui.viewfinder.RectangularViewfinder
import com.belritra.datacapture.label.capture.LabelCapture
import com.belritra.datacapture.label.capture.LabelCaptureListener
import com.belritra.datacapture.label.capture.LabelCaptureSession
import com.belritra.datacapture.label.capture.LabelCaptureSettings
import com.belritra.datacapture.label.ui.overlay.LabelCaptureAdvancedOverlay
import com.belritra.datacapture.label.ui.overlay.LabelCaptureBasicOverlay
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LabelCaptureDeserializerTest {
    private val context = DataCaptureContext.create()
    /**
     * This is a Kotlin raw string, so "\\d" reaches the JSON parser as two backslashes, which JSON
     * reads as the regex \d.
     */
    private val settingsJson = """{"definitions": [{"name": "item", "fields": [
        {"type": "customBarcode", "name": "sku", "symbologies": ["code128"], "patterns": ["SKU-\\d+"]},
        {"type": "customText", "name": "note", "optional": true}]}]}"""

    /**
     * A 10 by 10 square spanning x 0..10 and y..y+10.
     */
    private fun at(y: Float) = Quadrilateral(Point(0f, y), Point(10f, y), Point(10f, y + 10), Point(0f, y + 10))

    /** Names of the labels the mode captures in a frame with a CODE128 barcode "SKU-7" at y. */
    private fun LabelCapture.capture(y: Float = 0f): List<String> {
        var names = emptyList<String>()
        val listener = object : LabelCaptureListener {
            override fun onSessionUpdated(mode: LabelCapture, session: LabelCaptureSession, data: FrameData) {
                names = session.capturedLabels.map { it.name }
            }
        }
        addListener(listener)
        context._impl().processFrame(NativeFrameData.create().addBarcode(Symbology.CODE128, "SKU-7", at(y)))
        removeListener(listener)
        return names
    }

    private class Events : LabelCaptureDeserializerListener {
        /**
         * Each entry pairs a callback name with the object it received, so tests can check that
         * the same instances come back.
         */
        val log = mutableListOf<Pair<String, Any>>()
        override fun onModeDeserializationStarted(deserializer: LabelCaptureDeserializer, mode: LabelCapture, json: JsonValue) { log += "modeStarted" to mode }
        override fun onModeDeserializationFinished(deserializer: LabelCaptureDeserializer, mode: LabelCapture, json: JsonValue) { log += "modeFinished" to mode }
        override fun onSettingsDeserializationStarted(deserializer: LabelCaptureDeserializer, settings: LabelCaptureSettings, json: JsonValue) { log += "settingsStarted" to settings }
        override fun onSettingsDeserializationFinished(deserializer: LabelCaptureDeserializer, settings: LabelCaptureSettings, json: JsonValue) { log += "settingsFinished" to settings }
        override fun onBasicOverlayDeserializationStarted(deserializer: LabelCaptureDeserializer, overlay: LabelCaptureBasicOverlay, json: JsonValue) { log += "overlayStarted" to overlay }
        override fun onBasicOverlayDeserializationFinished(deserializer: LabelCaptureDeserializer, overlay: LabelCaptureBasicOverlay, json: JsonValue) { log += "overlayFinished" to overlay }
    }

    @Test
    fun jsonGivesWorkingModeAndOverlay() {
        val deserializer = LabelCaptureDeserializer()
        val events = Events()
        deserializer.listener = events
        val mode = deserializer.modeFromJson(context, """{"enabled": true, "settings": $settingsJson}""")
        assertSame(context, mode.dataCaptureContext)
        assertEquals(listOf("item"), mode.capture())
        // No warning is raised because every key in the JSON was used.
        assertTrue(deserializer.getWarnings().isEmpty())

        val overlay = deserializer.basicOverlayFromJson(
            mode, """{"viewfinder": {"type": "rectangular"}, "shouldShowScanAreaGuides": true}"""
        )
        assertTrue(overlay.viewfinder is RectangularViewfinder)
        assertTrue(overlay.shouldShowScanAreaGuides)

        // Settings are deserialized completely before the mode callbacks start, and the overlay
        // comes last.
        assertEquals(
            listOf("settingsStarted", "settingsFinished", "modeStarted", "modeFinished", "overlayStarted", "overlayFinished"),
            events.log.map { it.first }
        )
        // The settings callbacks receive the same settings instance the mode ends up holding.
        assertTrue(events.log.take(2).all { it.second === mode._settings })
        assertTrue(events.log.subList(2, 4).all { it.second === mode })
        assertTrue(events.log.takeLast(2).all { it.second === overlay })

        // The static fromJson on a fresh context also parses the definitions when no "enabled" key
        // is given.
        assertEquals(listOf("item"), LabelCapture.fromJson(DataCaptureContext.create(), """{"settings": $settingsJson}""")._settings!!._impl().labelDefinitions.map { it.name })
    }

    @Test
    fun badJsonFailsAndUnusedKeysWarn() {
        val deserializer = LabelCaptureDeserializer()
        // A top-level array where an object is required throws.
        assertThrows(IllegalArgumentException::class.java) { deserializer.modeFromJson(context, "[1]") }
        val noSettings = assertThrows(IllegalArgumentException::class.java) {
            // A mode without "settings" throws, and the message names the missing key.
            deserializer.modeFromJson(context, """{"enabled": true}""")
        }
        assertTrue(noSettings.message!!.contains("settings"))
        assertThrows(IllegalArgumentException::class.java) { deserializer.settingsFromJson("\"text\"") }

        // Unknown keys do not throw. Each produces a warning quoting the key, at both the mode
        // level and the nested settings level, giving exactly two here.
        deserializer.modeFromJson(context, """{"colour": 1, "settings": {"size": 2, "definitions": []}}""")
        val warnings = deserializer.getWarnings()
        assertEquals(2, warnings.size)
        assertTrue(warnings.any { it.contains("\"colour\"") } && warnings.any { it.contains("\"size\"") })
    }

    @Test
    fun updatesChangeExistingObjects() {
        val deserializer = LabelCaptureDeserializer()
        // An empty settings object gives a mode with no definitions, so nothing is captured.
        val mode = deserializer.modeFromJson(context, """{"settings": {}}""")
        assertTrue(mode.capture().isEmpty())

        // An update changes only the keys it contains; here just "enabled" changes.
        mode.updateFromJson("""{"enabled": false}""")
        assertFalse(mode.isEnabled())
        mode.updateFromJson("""{"enabled": true, "settings": $settingsJson}""")
        assertEquals(listOf("item"), mode.capture())

        // This is the settings instance the mode uses, so updating it in place changes what the
        // next frame captures.
        val settings = mode._settings!!
        deserializer.updateSettingsFromJson(
            settings, """{"locationSelection": {"type": "rectangular", "x": 0, "y": 0, "width": 100, "height": 50}}"""
        )
        assertTrue(settings.locationSelection is RectangularLocationSelection)
        assertTrue(mode.capture(y = 200f).isEmpty())
        // Type "none" clears the selection to null, so the barcode at y 200 is captured again.
        deserializer.updateSettingsFromJson(settings, """{"locationSelection": {"type": "none"}}""")
        assertNull(settings.locationSelection)
        assertEquals(listOf("item"), mode.capture(y = 200f))
        // Replacing the definitions with an empty list stops all captures.
        deserializer.updateSettingsFromJson(settings, """{"definitions": []}""")
        assertTrue(mode.capture().isEmpty())

        // An overlay created without a view.
        val overlay = LabelCaptureBasicOverlay.newInstance(mode, null)
        overlay.viewfinder = RectangularViewfinder()
        // A viewfinder of type "none" clears the one set just before.
        deserializer.updateBasicOverlayFromJson(overlay, """{"viewfinder": {"type": "none"}, "shouldShowScanAreaGuides": true}""")
        assertNull(overlay.viewfinder)
        assertTrue(overlay.shouldShowScanAreaGuides)

        // The core library is initialized with the Robolectric application before the advanced
        // overlay is built.
        CoreLibraryLoader.ensureInitialized(RuntimeEnvironment.getApplication())
        val advanced = LabelCaptureAdvancedOverlay.fromJson(mode, "{}")
        assertFalse(advanced.shouldShowScanAreaGuides)
        // The update returns the same overlay instance it was given, after changing it.
        assertSame(advanced, deserializer.updateAdvancedOverlayFromJson(advanced, """{"shouldShowScanAreaGuides": true}"""))
        assertTrue(advanced.shouldShowScanAreaGuides)
    }
}
