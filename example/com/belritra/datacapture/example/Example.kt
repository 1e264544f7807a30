/*
 * Exercises the public API end to end under Robolectric: the library is started through its init
 * provider, a context is created, and a label mode and then an ID mode are attached to it. Frames
 * are built as NativeFrameData with their recognized content already filled in, and are pushed
 * straight into the native context, which runs every enabled mode on them in the order the modes
 * were added. Listeners print what each frame yielded. The label mode is switched off before the
 * ID frame because the native context skips only disabled modes.
 */
package com.belritra.datacapture.example

import com.belritra.datacapture.barcode.data.Symbology
import com.belritra.datacapture.core.capture.DataCaptureContext
import com.belritra.datacapture.core.common.geometry.Point
import com.belritra.datacapture.core.common.geometry.Quadrilateral
import com.belritra.datacapture.core.data.FrameData
import com.belritra.datacapture.core.internal.sdk.data.NativeFrameData
import com.belritra.datacapture.core.internal.sdk.init.DataCaptureInitProvider
import com.belritra.datacapture.id.capture.IdCapture
import com.belritra.datacapture.id.capture.IdCaptureListener
import com.belritra.datacapture.id.capture.IdCaptureSession
import com.belritra.datacapture.id.capture.IdCaptureSettings
import com.belritra.datacapture.id.verification.vizmrz.VizMrzComparisonVerifier
import com.belritra.datacapture.label.capture.LabelCapture
import com.belritra.datacapture.label.capture.LabelCaptureListener
import com.belritra.datacapture.label.capture.LabelCaptureSession
import com.belritra.datacapture.label.capture.labelCaptureSettings
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The README example: label capture and ID capture as an app uses them. Robolectric is the Android
 * host; the example also plays the camera, handing frames (with the content a recognizer would read
 * from them) to the context.
 */
@RunWith(RobolectricTestRunner::class)
class Example {

    /**
     * Builds an 80 by 20 axis-aligned box whose top-left corner is (x, y); for example, at(10f,
     * 40f) spans x 10 to 90 and y 40 to 60.
     */
    private fun at(x: Float, y: Float) =
        Quadrilateral(Point(x, y), Point(x + 80, y), Point(x + 80, y + 20), Point(x, y + 20))

    @Test
    fun run() {
        // The host starts the library with the app's context when the app starts.
        Robolectric.setupContentProvider(DataCaptureInitProvider::class.java)
        val context = DataCaptureContext.create()

        // Label capture: a price label with a barcode field and a text field.
        val settings = labelCaptureSettings {
            label("price-label") {
                it.customBarcode("barcode") { setSymbologies(Symbology.EAN13_UPCA) }
                it.totalPriceText("price")
            }
        }
        val labelCapture = LabelCapture.forDataCaptureContext(context, settings)
        labelCapture.addListener(object : LabelCaptureListener {
            override fun onSessionUpdated(mode: LabelCapture, session: LabelCaptureSession, data: FrameData) {
                session.capturedLabels.forEach { label ->
                    val fields = label.fields.joinToString { "${it.name}=${it.value ?: it.text}" }
                    println("frame ${data.frameId}: label ${label.name} #${label.trackingId}: $fields")
                }
            }
        })
        // The same content is fed twice, so the printed tracking ids of the two frames can be
        // compared.
        repeat(2) {
            context._impl().processFrame(
                NativeFrameData.create()
                    .addBarcode(Symbology.EAN13_UPCA, "4006381333931", at(10f, 10f))
                    .addText("12.99", at(10f, 40f))
            )
        }
        labelCapture.setEnabled(false)

        // ID capture: a passport in view, then the VIZ-MRZ verification of what was captured.
        val idCapture = IdCapture.forDataCaptureContext(context, IdCaptureSettings())
        idCapture.addListener(object : IdCaptureListener {
            override fun onIdCaptured(mode: IdCapture, session: IdCaptureSession, data: FrameData) {
                // Without a newly captured id, the callback prints nothing.
                val id = session.newlyCapturedId ?: return
                // Formats the date as day.month.year; a missing date prints as null.
                val born = id.dateOfBirth?.let { "${it.day}.${it.month}.${it.year}" }
                println("captured: ${id.fullName}, document ${id.documentNumber}, born $born")
                val result = VizMrzComparisonVerifier.create().verify(id)
                println("VIZ-MRZ verification: checks passed = ${result.checksPassed}: ${result.resultDescription}")
            }
        })
        // A JSON fragment without its outer braces, spliced below into both the viz object and the
        // mrz object so that both zones carry the same fields.
        val person = """"fullName":"Anna Ivanova","documentNumber":"X123","issuingCountryIso":"USA",
            "dateOfBirth":{"day":2,"month":3,"year":1990},"dateOfExpiry":{"day":1,"month":1,"year":2030}"""
        context._impl().processFrame(
            NativeFrameData.create().setIdDocumentJson(
                """{"location":[[0,0],[90,0],[90,60],[0,60]],"viz":{$person},"mrz":{$person}}"""
            )
        )
    }
}
