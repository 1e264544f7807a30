/*
 * Tests check which brushes LabelCaptureBasicOverlay draws for a captured label and its fields,
 * and how taps reach its listener. Each test gets a fresh mode, context and DataCaptureView. frame
 * supplies one label made of two barcodes, and drawn reads the brushes recorded by the view's
 * renderer, keyed by the tracking id for the label and by "id/fieldName" for each field, converted
 * back to Brush so they can be compared. The tests show the brush precedence: the listener's brush
 * first, then a brush set for that label or field, then the default for the field's state.
 */
package com.belritra.datacapture.label.ui.overlay

import android.view.MotionEvent
import com.belritra.datacapture.barcode.data.Symbology
import com.belritra.datacapture.core.capture.DataCaptureContext
import com.belritra.datacapture.core.common.geometry.Point
import com.belritra.datacapture.core.common.geometry.Quadrilateral
import com.belritra.datacapture.core.internal.sdk.data.NativeFrameData
import com.belritra.datacapture.core.internal.sdk.extensions.of
import com.belritra.datacapture.core.ui.DataCaptureView
import com.belritra.datacapture.core.ui.style.Brush
import com.belritra.datacapture.label.capture.LabelCapture
import com.belritra.datacapture.label.capture.LabelCaptureListener
import com.belritra.datacapture.label.capture.LabelCaptureSession
import com.belritra.datacapture.label.capture.labelCaptureSettings
import com.belritra.datacapture.core.data.FrameData
import com.belritra.datacapture.label.data.CapturedLabel
import com.belritra.datacapture.label.data.LabelField
import com.belritra.datacapture.label.data.LabelFieldState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LabelCaptureBasicOverlayTest {
    /**
     * Four distinct brushes, so the drawn map shows which source supplied each brush.
     */
    private val red = Brush(0xFFFF0000.toInt(), 0xFFFF0000.toInt(), 2f)
    private val blue = Brush(0xFF0000FF.toInt(), 0, 1f)
    private val green = Brush(0xFF00FF00.toInt(), 0, 1f)
    private val yellow = Brush(0xFFFFFF00.toInt(), 0, 1f)

    private val context = DataCaptureContext.create()
    private val mode = LabelCapture.forDataCaptureContext(context, labelCaptureSettings {
        label("item") {
            it.customBarcode("code") { setSymbologies(Symbology.EAN13_UPCA) }
            it.customBarcode("sku") { setSymbologies(Symbology.CODE128) }
        }
    })
    private val view = DataCaptureView.newInstance(RuntimeEnvironment.getApplication(), context)
    private var labels: List<CapturedLabel> = emptyList()

    /**
     * Stores the latest labels, so that tests can pass them to the per-label and per-field brush
     * setters.
     */
    init {
        mode.addListener(object : LabelCaptureListener {
            override fun onSessionUpdated(mode: LabelCapture, session: LabelCaptureSession, data: FrameData) {
                labels = session.capturedLabels
            }
        })
    }

    private fun quad(l: Float, t: Float, r: Float, b: Float) =
        Quadrilateral(Point(l, t), Point(r, t), Point(r, b), Point(l, b))

    /** One label: code at (10,10)-(60,30), sku at (10,40)-(60,60). */
    private fun frame() = context._impl().processFrame(NativeFrameData.create().apply {
        addBarcode(Symbology.EAN13_UPCA, "4006381333931", quad(10f, 10f, 60f, 30f))
        addBarcode(Symbology.CODE128, "SKU-1", quad(10f, 40f, 60f, 60f))
    })

    private fun drawn() = view._impl().renderer.drawnBrushes.mapValues { Brush.of(it.value) }

    /**
     * A full tap is a down event followed by an up event at the same point. Each event is recycled
     * once it has been dispatched.
     */
    private fun tap(x: Float, y: Float) = listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
        val event = MotionEvent.obtain(0, 0, it, x, y, 0)
        view.dispatchTouchEvent(event)
        event.recycle()
    }

    @Test
    fun sessionIsDrawnWithListenerAndDefaultBrushesAndTapsReachTheListener() {
        val overlay = LabelCaptureBasicOverlay.newInstance(mode, view)
        val tapped = mutableListOf<CapturedLabel>()
        overlay.listener = object : LabelCaptureBasicOverlayListener {
            override fun brushForField(overlay: LabelCaptureBasicOverlay, field: LabelField, label: CapturedLabel) =
                if (field.name == "code") red else null

            override fun onLabelTapped(overlay: LabelCaptureBasicOverlay, label: CapturedLabel) {
                tapped += label
            }
        }
        frame()

        val id = labels.single().trackingId
        assertEquals(
            mapOf(
                "$id" to LabelCaptureBasicOverlay.DEFAULT_LABEL_BRUSH,
                "$id/code" to red,
                "$id/sku" to LabelCaptureBasicOverlay.DEFAULT_CAPTURED_FIELD_BRUSH
            ),
            drawn()
        )
        // The first tap lands outside the label and reports nothing. The second lands inside the
        // label's bounds (10..60, 10..60) and reports that label once.
        tap(200f, 200f)
        tap(30f, 50f)
        assertEquals(listOf(id), tapped.map { it.trackingId })

        // Once the listener is cleared, taps are no longer reported, and the count stays at 1.
        overlay.listener = null
        tap(30f, 50f)
        assertEquals(1, tapped.size)
    }

    @Test
    fun listenerBrushComesBeforeBrushSetForLabelOrFieldWhichComesBeforeStateDefault() {
        val overlay = LabelCaptureBasicOverlay.newInstance(mode, view)
        frame()
        val label = labels.single()
        val id = label.trackingId
        overlay.setBrushForLabel(blue, label)
        overlay.setBrushForField(green, label.fields.first { it.name == "code" }, label)
        overlay.capturedFieldBrush = yellow
        frame()
        // The label uses the brush set for it, code uses the brush set for that field, and sku
        // falls back to the captured-state default, now yellow.
        assertEquals(mapOf("$id" to blue, "$id/code" to green, "$id/sku" to yellow), drawn())
        assertEquals(yellow, overlay.getFieldBrush(LabelFieldState.CAPTURED))

        overlay.listener = object : LabelCaptureBasicOverlayListener {
            override fun brushForLabel(overlay: LabelCaptureBasicOverlay, label: CapturedLabel) = red
        }
        frame()
        // The listener's label brush beats the one set with setBrushForLabel, while the field
        // brushes stay as they were.
        assertEquals(mapOf("$id" to red, "$id/code" to green, "$id/sku" to yellow), drawn())
    }

    @Test
    fun overlayIsAttachedOnlyToAViewOfTheModesContext() {
        val otherView = DataCaptureView.newInstance(RuntimeEnvironment.getApplication(), DataCaptureContext.create())
        // Creating an overlay with a view whose context differs from the mode's context throws.
        val error = assertThrows(IllegalStateException::class.java) {
            LabelCaptureBasicOverlay.newInstance(mode, otherView)
        }
        assertEquals("This overlay's mode and view are attached to different data capture contexts!", error.message)

        val overlay = LabelCaptureBasicOverlay.newInstance(mode, null)
        frame()
        // An overlay created without a view is not attached, so nothing is drawn.
        assertTrue(drawn().isEmpty())
        view.addOverlay(overlay)
        // Adding the overlay draws the current session at once, with no new frame: one label and
        // two fields, so three entries.
        assertEquals(3, drawn().size)
        view.removeOverlay(overlay)
        frame()
        // After the overlay is removed, a new frame draws nothing.
        assertTrue(drawn().isEmpty())
    }
}
