/*
 * Tests check where LabelCaptureAdvancedOverlay places Android views for captured labels and their
 * fields. overlayFor makes a mode on the shared context whose listener stores the latest labels,
 * builds the overlay from "{}" JSON and adds it to a DataCaptureView on that context, so frames
 * sent by frame reach it. Label n of a frame is two stacked barcodes at horizontal offset x, so
 * its bounds are (x+10,10)-(x+60,60) and its center is (x+35,35). Positions are worked out by
 * placing the view's center on the anchor plus the offset. For example, a 20 by 10 view on the
 * center of a label at x 0 has its top-left at (25,30).
 */
package com.belritra.datacapture.label.ui.overlay

import android.view.View
import android.view.ViewGroup
import com.belritra.datacapture.barcode.data.Symbology
import com.belritra.datacapture.core.capture.DataCaptureContext
import com.belritra.datacapture.core.common.geometry.Anchor
import com.belritra.datacapture.core.common.geometry.FloatWithUnit
import com.belritra.datacapture.core.common.geometry.MeasureUnit
import com.belritra.datacapture.core.common.geometry.Point
import com.belritra.datacapture.core.common.geometry.PointWithUnit
import com.belritra.datacapture.core.common.geometry.Quadrilateral
import com.belritra.datacapture.core.data.FrameData
import com.belritra.datacapture.core.internal.sdk.data.NativeFrameData
import com.belritra.datacapture.core.internal.sdk.init.CoreLibraryLoader
import com.belritra.datacapture.core.ui.DataCaptureView
import com.belritra.datacapture.label.capture.LabelCapture
import com.belritra.datacapture.label.capture.LabelCaptureListener
import com.belritra.datacapture.label.capture.LabelCaptureSession
import com.belritra.datacapture.label.capture.LabelCaptureSettings
import com.belritra.datacapture.label.capture.labelCaptureSettings
import com.belritra.datacapture.label.capture.serialization.LabelCaptureDeserializer
import com.belritra.datacapture.label.data.CapturedLabel
import com.belritra.datacapture.label.data.LabelField
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LabelCaptureAdvancedOverlayTest {
    private val app = RuntimeEnvironment.getApplication()
    private val context = DataCaptureContext.create()
    /**
     * Written by the listener in overlayFor, so that tests can get the CapturedLabel instances the
     * overlay setters need.
     */
    private var labels: List<CapturedLabel> = emptyList()

    private fun settings(): LabelCaptureSettings = labelCaptureSettings {
        label("item") {
            it.customBarcode("code") { setSymbologies(Symbology.EAN13_UPCA) }
            it.customBarcode("sku") { setSymbologies(Symbology.CODE128) }
        }
    }

    /** An overlay from JSON, on a view of the mode's context. */
    private fun overlayFor(settings: LabelCaptureSettings): LabelCaptureAdvancedOverlay {
        CoreLibraryLoader.ensureInitialized(app)
        val mode = LabelCapture.forDataCaptureContext(context, settings)
        mode.addListener(object : LabelCaptureListener {
            override fun onSessionUpdated(mode: LabelCapture, session: LabelCaptureSession, data: FrameData) {
                labels = session.capturedLabels
            }
        })
        val overlay = LabelCaptureDeserializer().advancedOverlayFromJson(mode, "{}")
        DataCaptureView.newInstance(app, context).addOverlay(overlay)
        return overlay
    }

    private fun quad(l: Float, t: Float, r: Float, b: Float) =
        Quadrilateral(Point(l, t), Point(r, t), Point(r, b), Point(l, b))

    /**
     * The width and height set here are the sizes the expected positions are computed from.
     */
    private fun sizedView(width: Int, height: Int) = View(app).apply {
        layoutParams = ViewGroup.LayoutParams(width, height)
    }

    /** Label n (its values) at x: code at (x+10,10)-(x+60,30), sku at (x+10,40)-(x+60,60). */
    private fun frame(vararg labels: Pair<Int, Float>) = context._impl().processFrame(NativeFrameData.create().apply {
        labels.forEach { (n, x) ->
            addBarcode(Symbology.EAN13_UPCA, "400638133393$n", quad(x + 10f, 10f, x + 60f, 30f))
            addBarcode(Symbology.CODE128, "SKU-$n", quad(x + 10f, 40f, x + 60f, 60f))
        }
    })

    private fun pixels(x: Float, y: Float) =
        PointWithUnit(FloatWithUnit(x, MeasureUnit.PIXEL), FloatWithUnit(y, MeasureUnit.PIXEL))

    /**
     * The view's top-left corner as given by View.x and View.y.
     */
    private fun position(view: View) = Point(view.x, view.y)

    @Test
    fun labelViewsAreAddedMovedWithTheirLabelsAndRemovedWhenLabelsLeave() {
        val overlay = overlayFor(settings())
        val views = mutableListOf<View>()
        overlay.listener = object : LabelCaptureAdvancedOverlayListener {
            override fun viewForCapturedLabel(overlay: LabelCaptureAdvancedOverlay, capturedLabel: CapturedLabel) =
                sizedView(20, 10).also { views += it }
        }

        frame(0 to 0f)
        assertEquals(1, overlay.childCount)
        // Default anchor: the label's center (35,35) minus half of the 20 by 10 view gives
        // (25,30).
        assertEquals(Point(25f, 30f), position(views[0]))

        frame(0 to 100f, 1 to 300f)
        // Label 0 moved by 100 px keeps its view, so the listener is asked only once per tracked
        // label: two views for two labels. Each center moves with its label, for example 135 - 10
        // = 125.
        assertEquals(2, views.size)
        assertEquals(Point(125f, 30f), position(views[0]))
        assertEquals(Point(325f, 30f), position(views[1]))

        frame(1 to 300f)
        assertEquals(listOf(views[1]), (0 until overlay.childCount).map { overlay.getChildAt(it) })
        // When label 0 leaves, its view is removed from the overlay, and the view for label 1
        // stays.
        assertNull(views[0].parent)

        overlay.clearCapturedLabelViews()
        assertEquals(0, overlay.childCount)
    }

    @Test
    fun viewsSitOnTheirAnchorMovedByTheOffsetFromListenerOrSetters() {
        val overlay = overlayFor(settings())
        val labelView = sizedView(20, 10)
        overlay.listener = object : LabelCaptureAdvancedOverlayListener {
            override fun viewForCapturedLabel(overlay: LabelCaptureAdvancedOverlay, capturedLabel: CapturedLabel) = labelView
            override fun anchorForCapturedLabel(overlay: LabelCaptureAdvancedOverlay, capturedLabel: CapturedLabel) =
                Anchor.TOP_LEFT

            // A FRACTION offset is relative to the view's size: 0.5 of 20 is 10. So the center is
            // (10+10, 10-5) = (20,5), and the top-left is (10,0).
            override fun offsetForCapturedLabel(overlay: LabelCaptureAdvancedOverlay, capturedLabel: CapturedLabel, view: View) =
                PointWithUnit(FloatWithUnit(0.5f, MeasureUnit.FRACTION), FloatWithUnit(-5f, MeasureUnit.PIXEL))
        }
        frame(0 to 0f)
        assertEquals(Point(10f, 0f), position(labelView))

        val label = labels.single()
        val code: LabelField = label.fields.first { it.name == "code" }
        val fieldView = sizedView(10, 10)
        overlay.setViewForCapturedLabelField(code, label, fieldView)
        overlay.setAnchorForCapturedLabelField(code, label, Anchor.BOTTOM_RIGHT)
        overlay.setOffsetForCapturedLabelField(code, label, pixels(2f, 0f))
        // The code field's bottom-right (60,30) plus (2,0) gives a center of (62,30), and a 10 by
        // 10 view then has its top-left at (57,25).
        assertEquals(Point(57f, 25f), position(fieldView))

        overlay.setAnchorForCapturedLabel(label, Anchor.CENTER)
        overlay.setOffsetForCapturedLabel(label, pixels(0f, 0f))
        // The setters override the listener: a CENTER anchor with zero offset puts the view back
        // at (25,30).
        assertEquals(Point(25f, 30f), position(labelView))
        assertSame(overlay, fieldView.parent)
    }

    @Test
    fun labelViewGoesOnTheAnchorFieldUnlessAnimationsAreEngineDriven() {
        val settings = settings()
        val overlay = overlayFor(settings)
        val labelView = sizedView(20, 10)
        overlay.listener = object : LabelCaptureAdvancedOverlayListener {
            override fun viewForCapturedLabel(overlay: LabelCaptureAdvancedOverlay, capturedLabel: CapturedLabel) = labelView
        }
        frame(0 to 0f)
        assertEquals(Point(25f, 30f), position(labelView))
        // Set on the live settings instance; from the next frame, the label view centers on the
        // sku field's center (35,50), which gives (25,45).
        settings.setProperty("ADVANCED_OVERLAY_ANCHOR_TO_FIELD", "sku")
        frame(0 to 0f)
        assertEquals(Point(25f, 45f), position(labelView))

        val engineDriven = settings().apply {
            setProperty("ADVANCED_OVERLAY_ANCHOR_TO_FIELD", "sku")
            // With engine-driven animations, the anchor-to-field property has no effect, and the
            // view stays on the label center.
            setProperty("engineDrivenAnimations", 1)
        }
        val engineView = sizedView(20, 10)
        overlayFor(engineDriven).listener = object : LabelCaptureAdvancedOverlayListener {
            override fun viewForCapturedLabel(overlay: LabelCaptureAdvancedOverlay, capturedLabel: CapturedLabel) = engineView
        }
        frame(0 to 0f)
        assertEquals(Point(25f, 30f), position(engineView))
    }
}
