/*
 * Tests feed a LabelCapture mode synthetic frames built with NativeFrameData and pushed through
 * the context's processFrame, then read the results through Recorder, a listener that logs event
 * names, keeps the latest session's labels and appends each frame id. The listener has already run
 * by the time processFrame returns, so assertions can follow a frame call directly. priceSettings
 * gives the single definition most tests use. labelsOf attaches a fresh recorder for exactly one
 * frame, so each check sees only that frame's labels. The tests cover field matching, tracking ids
 * kept across frames, session counters, listener add and remove, enabling, and replacing settings.
 */
package com.belritra.datacapture.label.capture

import com.belritra.datacapture.barcode.data.Symbology
import com.belritra.datacapture.core.area.RectangularLocationSelection
import com.belritra.datacapture.core.capture.DataCaptureContext
import com.belritra.datacapture.core.common.geometry.Point
import com.belritra.datacapture.core.common.geometry.Quadrilateral
import com.belritra.datacapture.core.common.geometry.Rect
import com.belritra.datacapture.core.data.FrameData
import com.belritra.datacapture.core.internal.sdk.data.NativeFrameData
import com.belritra.datacapture.label.data.CapturedLabel
import com.belritra.datacapture.label.data.LabelFieldState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LabelCaptureTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own context and its
     * frames start a fresh session.
     */
    private val context = DataCaptureContext.create()

    /**
     * A 10 by 10 square whose top-left corner is at (x, y). For example, at(20f) spans x 20..30
     * and y 0..10, which keeps content placed by the tests side by side and apart.
     */
    private fun at(x: Float, y: Float = 0f) =
        Quadrilateral(Point(x, y), Point(x + 10, y), Point(x + 10, y + 10), Point(x, y + 10))

    /** A price label: an EAN-13 barcode of 13 digits, a total price, an optional expiry date. */
    private fun priceSettings() = labelCaptureSettings {
        label("price-label") {
            // The pattern must match the whole value: a 14-digit EAN value in the matching test
            // below gives no label.
            it.customBarcode("code") { setSymbologies(Symbology.EAN13_UPCA); setPattern("\\d{13}") }
            it.totalPriceText("price")
            // Because this field is optional, a label is still captured without it, and its fields
            // list then has only two entries.
            it.expiryDateText("expiry") { isOptional(true) }
        }
    }

    /**
     * labels is replaced on every update rather than merged, so it always holds the last processed
     * frame's labels. events and frameIds grow in call order.
     */
    private class Recorder : LabelCaptureListener {
        val events = mutableListOf<String>()
        var labels: List<CapturedLabel> = emptyList()
        var frameIds = mutableListOf<Int>()

        override fun onObservationStarted(mode: LabelCapture) { events += "started" }
        override fun onObservationStopped(mode: LabelCapture) { events += "stopped" }
        override fun onSessionUpdated(mode: LabelCapture, session: LabelCaptureSession, data: FrameData) {
            events += "updated"
            labels = session.capturedLabels
            frameIds += data.frameId
        }
    }

    /**
     * Returns the processed frame so that tests can compare its frameId with what the session and
     * listener report.
     */
    private fun frame(build: NativeFrameData.() -> Unit) =
        NativeFrameData.create().apply(build).also { context._impl().processFrame(it) }

    /**
     * If the frame gives no session update, the recorder's labels stay at their initial empty
     * list, so the result is empty.
     */
    private fun LabelCapture.labelsOf(build: NativeFrameData.() -> Unit): List<CapturedLabel> {
        val recorder = Recorder()
        addListener(recorder)
        frame(build)
        removeListener(recorder)
        return recorder.labels
    }

    @Test
    fun framesGiveCapturedLabelsToListeners() {
        val settings = priceSettings()
        val mode = LabelCapture.forDataCaptureContext(context, settings)
        // The mode keeps the very same context and settings instances rather than copies. That is
        // why later changes to settings take effect on the next frame.
        assertSame(context, mode.dataCaptureContext)
        assertSame(settings, mode._settings)
        val recorder = Recorder()
        mode.addListener(recorder)

        val first = frame {
            // This text matches no field; it is left out of the label while the barcode and price
            // fill the two required fields.
            addText("hello", at(0f))
            addBarcode(Symbology.EAN13_UPCA, "4006381333931", at(20f))
            addText("12.99", at(40f))
        }
        val label = recorder.labels.single()
        assertEquals("price-label", label.name)
        // The absent optional expiry does not appear at all, and the fields come in definition
        // order.
        assertEquals(listOf("code", "price"), label.fields.map { it.name })
        assertEquals("4006381333931", label.fields[0].value)
        assertEquals("12.99", label.fields[1].text)
        assertTrue(label.fields.all { it.state == LabelFieldState.CAPTURED })
        assertEquals(listOf(first.frameId), recorder.frameIds)
        val session = mode._session()
        // The frame sequence id counts processed frames starting from 1, so it is 1 after the
        // first frame.
        assertEquals(1L, session.frameSequenceId)
        assertEquals(first.frameId, session.lastProcessedFrameId)
        assertTrue(session.toJson().contains("\"4006381333931\""))
        assertTrue(session.toJson().contains("\"price-label\""))

        val second = frame {
            // The same content shifted 5 px to the right is still tracked as the same label.
            addBarcode(Symbology.EAN13_UPCA, "4006381333931", at(25f))
            addText("12.99", at(45f))
        }
        assertEquals(label.trackingId, recorder.labels.single().trackingId)
        assertEquals(2L, session.frameSequenceId)
        assertEquals(second.frameId, session.lastProcessedFrameId)

        // Two identical labels keep their ids, and so does one whose optional expiry comes and goes.
        val ids = (0..2).map { n ->
            frame {
                addBarcode(Symbology.EAN13_UPCA, "4006381333931", at(25f))
                addText("12.99", at(45f))
                addBarcode(Symbology.EAN13_UPCA, "4006381333931", at(25f, 50f))
                addText("12.99", at(45f, 50f))
                // The date text is added only in the middle frame (n == 1), placed next to the
                // upper label at y 0.
                if (n == 1) addText("12/05/2027", at(65f))
            }
            recorder.labels.map { it.trackingId }
        }
        // The upper label, which sits where the earlier label was, keeps that earlier tracking id,
        // and both ids stay the same through all three frames.
        assertEquals(label.trackingId, ids[0][0])
        assertEquals(List(3) { ids[0] }, ids)
    }

    @Test
    fun fieldsAreMatchedBySymbologyPatternOptionalityAndLocation() {
        val settings = priceSettings()
        val mode = LabelCapture.forDataCaptureContext(context, settings)
        val ean = "4006381333931"

        // Wrong symbology, a pattern that does not match in full, a missing required field.
        assertTrue(mode.labelsOf { addBarcode(Symbology.CODE128, ean, at(0f)); addText("1.99", at(20f)) }.isEmpty())
        // Appending "1" makes 14 digits, so \d{13} does not match the whole value.
        assertTrue(mode.labelsOf { addBarcode(Symbology.EAN13_UPCA, "${ean}1", at(0f)); addText("1.99", at(20f)) }.isEmpty())
        // Only the price is present, so the required barcode field is missing.
        assertTrue(mode.labelsOf { addText("1.99", at(20f)) }.isEmpty())

        // The optional field is taken when present; each label takes its own content.
        val labels = mode.labelsOf {
            addBarcode(Symbology.EAN13_UPCA, ean, at(0f)); addText("1.99", at(20f)); addText("12/05/2027", at(40f))
            addBarcode(Symbology.EAN13_UPCA, "1234567890123", at(60f)); addText("2.50", at(80f))
        }
        assertEquals(listOf(listOf("code", "price", "expiry"), listOf("code", "price")), labels.map { l -> l.fields.map { it.name } })
        assertEquals("12/05/2027", labels[0].fields[2].text)
        assertEquals("2.50", labels[1].fields[1].text)
        // Two labels in one frame get distinct tracking ids.
        assertNotEquals(labels[0].trackingId, labels[1].trackingId)

        // Content outside the location selection is not taken.
        settings.locationSelection = RectangularLocationSelection(Rect(Point(0f, 0f), 100f, 50f))
        assertTrue(mode.labelsOf { addBarcode(Symbology.EAN13_UPCA, ean, at(0f, 200f)); addText("1.99", at(20f)) }.isEmpty())
        assertEquals(1, mode.labelsOf { addBarcode(Symbology.EAN13_UPCA, ean, at(0f)); addText("1.99", at(20f)) }.size)
    }

    @Test
    fun listenersSettingsAndEnabling() {
        val mode = LabelCapture.forDataCaptureContext(context, priceSettings())
        val recorder = Recorder()
        mode.addListener(recorder)
        // Adding the same listener twice is ignored: the log below has just one "started" and one
        // "updated".
        mode.addListener(recorder)
        // Removing a listener that was never added changes nothing.
        mode.removeListener(Recorder())
        // Even an empty frame produces a session update.
        frame { }
        mode.removeListener(recorder)
        // The second removal is a no-op, so "stopped" is logged only once, and the following frame
        // reaches no listener.
        mode.removeListener(recorder)
        frame { }
        assertEquals(listOf("started", "updated", "stopped"), recorder.events)

        mode.addListener(recorder)
        mode.setEnabled(false)
        // While the mode is disabled, frames do not advance frameSequenceId, which stays at 2 from
        // the two earlier frames, and no update is sent. The last event is the "started" from
        // re-adding at 153.
        frame { }
        assertEquals(2L, mode._session().frameSequenceId)
        assertEquals("started", recorder.events.last())
        mode.setEnabled(true)

        val other = labelCaptureSettings { label("imei") { it.imeiOneBarcode("imei") } }
        var applied = false
        // The callback has run by the time applySettings returns, and the mode then holds the new
        // settings instance.
        mode.applySettings(other) { applied = true }
        assertTrue(applied)
        assertSame(other, mode._settings)
        // An IMEI value carried by a CODE128 barcode fills the imeiOneBarcode field.
        frame { addBarcode(Symbology.CODE128, "356938035643809", at(0f)) }
        assertEquals("imei", recorder.labels.single().name)
        assertEquals("356938035643809", recorder.labels.single().fields.single().value)
    }
}
