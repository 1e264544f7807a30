/*
 * Feeds frames to an IdCapture mode attached to a fresh DataCaptureContext and checks which
 * listener events fire and what each carries. Every frame describes its detected document as JSON.
 * One shared listener appends the event name to events and the session's result, or the error, to
 * results in the same call; started and stopped add only to events. Each test builds its own mode,
 * sometimes with a null or fake backend, calls frame() in a fixed order, and asserts on both lists
 * at the end.
 */
package com.belritra.datacapture.id.capture

import com.belritra.datacapture.core.capture.DataCaptureContext
import com.belritra.datacapture.core.common.geometry.Point
import com.belritra.datacapture.core.common.geometry.Quadrilateral
import com.belritra.datacapture.core.common.feedback.Feedback
import com.belritra.datacapture.core.common.feedback.ResourceSound
import com.belritra.datacapture.core.data.FrameData
import com.belritra.datacapture.core.internal.sdk.data.NativeFrameData
import com.belritra.datacapture.core.internal.sdk.init.CoreLibraryLoader
import com.belritra.datacapture.core.source.FocusGestureStrategy
import com.belritra.datacapture.core.source.VideoResolution
import com.belritra.datacapture.id.R
import com.belritra.datacapture.id.data.CapturedId
import com.belritra.datacapture.id.data.DateResult
import com.belritra.datacapture.id.data.LocalizedOnlyId
import com.belritra.datacapture.id.data.RejectedId
import com.belritra.datacapture.id.internal.module.NativeIdCaptureBackend
import com.belritra.datacapture.id.internal.module.capture.NativeIdCaptureError
import com.belritra.datacapture.label.capture.LabelCapture
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class IdCaptureTest {
    /**
     * JUnit makes a new instance for every test method, so each test gets its own context, and
     * modes from one test never see another test's frames.
     */
    private val context = DataCaptureContext.create()
    private val events = mutableListOf<String>()
    /**
     * Only the session callbacks and errors add here, so when observation started first,
     * results[i] belongs to events[i + 1].
     */
    private val results = mutableListOf<Any?>()
    /**
     * Each session callback records the session field that matches its event. The observation
     * callbacks add no result, so they shift no index in results.
     */
    private val listener = object : IdCaptureListener {
        override fun onIdLocalized(mode: IdCapture, session: IdCaptureSession, data: FrameData) =
            record("localized", session.localizedOnlyId)
        override fun onIdCaptured(mode: IdCapture, session: IdCaptureSession, data: FrameData) =
            record("captured", session.newlyCapturedId)
        override fun onIdRejected(mode: IdCapture, session: IdCaptureSession, data: FrameData) =
            record("rejected", session.newlyRejectedId)
        // A timeout carries no result, so null is stored to keep results in step with events.
        override fun onIdCaptureTimedOut(mode: IdCapture, session: IdCaptureSession, data: FrameData) =
            record("timedOut", null)
        override fun onErrorEncountered(mode: IdCapture, error: Throwable, session: IdCaptureSession, data: FrameData) =
            record("error", error)
        override fun onObservationStarted(mode: IdCapture) { events += "started" }
        override fun onObservationStopped(mode: IdCapture) { events += "stopped" }
    }

    /**
     * This is the only place results grows, and it always grows together with events.
     */
    private fun record(event: String, result: Any?) {
        events += event
        results += result
    }

    /**
     * The corners in this fragment are the same points as quad, so location assertions can compare
     * the parsed quadrilateral with quad directly.
     */
    private val location = """"location":[[0,0],[90,0],[90,60],[0,60]]"""
    private val quad = Quadrilateral(Point(0f, 0f), Point(90f, 0f), Point(90f, 60f), Point(0f, 60f))
    /**
     * A localized document that is not fully in view. The tests expect it to raise only
     * onIdLocalized, or a timeout once the clock has run out.
     */
    private val partly = """{$location,"inView":false}"""
    /**
     * A reusable barcode block with one vehicle restriction whose code is B. resultsCompareByValue
     * changes that code to get an unequal result.
     */
    private val southAfricaDl = """"southAfricaDlBarcode":{"version":2,"licenseCountryOfIssue":"ZA",
        "personalIdNumber":"8001015009087","professionalDrivingPermit":{"dateOfExpiry":{"year":2030},"codes":["G","P"]},
        "vehicleRestrictions":[{"vehicleCode":"B","vehicleRestriction":"0","dateOfIssue":{"day":5,"month":6,"year":2015}}],
        "driverRestrictionCodes":[1,2]}"""

    /**
     * Runs one frame through the context's processing path. A null document is a frame without an
     * ID, and the timeout test uses it to clear the clock.
     */
    private fun frame(document: String?) {
        context._impl().processFrame(NativeFrameData.create().setIdDocumentJson(document))
    }

    @Before
    fun start() {
        // Loads the core library before each test body runs.
        CoreLibraryLoader.ensureInitialized(RuntimeEnvironment.getApplication())
    }

    @Test
    fun framesGiveEachEventWithItsResult() {
        // With the two-argument factory the mode gets its default backend, which reads the VIZ.
        // The mode is not kept in a local.
        IdCapture.forDataCaptureContext(context, IdCaptureSettings()).addListener(listener)
        // If the mode were only weakly reachable, the frames below would raise no events and the
        // first assertion would fail.
        System.gc() // the context alone keeps the mode it runs

        // Four frames give four events in order: partly in view gives localized, the full document
        // gives captured, the empty VIZ gives rejected, and the frame without a location gives an
        // error.
        frame(partly)
        frame("""{$location,"viz":{"fullName":"Ann Lee","documentNumber":"D1"},
            "mrz":{"documentCode":"P","capturedMrz":"P<ZAFLEE<<ANN","dateOfBirth":{"year":1980}},
            "chinaExitEntryPermitMrz":{"documentCode":"CS","capturedMrz":"CSC1"},$southAfricaDl}""")
        frame("""{$location,"viz":{}}""")
        // With no location at all the frame does not count as a rejection. It reaches
        // onErrorEncountered as an IdCaptureException of kind PARSING_ERROR.
        frame("""{"inView":true}""")

        assertEquals(listOf("started", "localized", "captured", "rejected", "error"), events)
        assertEquals(quad, (results[0] as LocalizedOnlyId).location)
        val id = results[1] as CapturedId
        assertEquals("Ann Lee", id.fullName)
        assertEquals("P<ZAFLEE<<ANN", id.mrzResult!!.capturedMrz)
        assertEquals("CSC1", id.chinaExitEntryPermitMrzResult!!.capturedMrz)
        val dl = id.southAfricaDlBarcodeResult!!
        assertEquals(listOf("G", "P"), dl.professionalDrivingPermit!!.codes)
        // A date with only a year parses to a DateResult whose day and month are null.
        assertEquals(DateResult(null, null, 2030), dl.professionalDrivingPermit!!.dateOfExpiry)
        assertEquals(DateResult(5, 6, 2015), dl.vehicleRestrictions.single().dateOfIssue)
        assertEquals(listOf(1, 2), dl.driverRestrictionCodes)
        assertEquals(quad, (results[2] as RejectedId).location)
        assertEquals(IdCaptureException.Kind.PARSING_ERROR, (results[3] as IdCaptureException).kind)
    }

    @Test
    fun withoutBackendOnlyMrzOrBarcodeDataCaptures() {
        // With a null backend the VIZ is never read. A VIZ-only frame is rejected, and a barcode
        // frame is captured with fullName left null.
        IdCapture.forDataCaptureContext(context, IdCaptureSettings(), null).addListener(listener)

        frame("""{$location,"viz":{"fullName":"Ann Lee"}}""")
        frame("""{$location,"viz":{"fullName":"Ann Lee"},"colombiaIdBarcode":{"bloodType":"O+"}}""")

        assertEquals(listOf("started", "rejected", "captured"), events)
        assertNull((results[1] as CapturedId).fullName)
        assertEquals("O+", (results[1] as CapturedId).colombiaIdBarcodeResult!!.bloodType)
    }

    @Test
    fun listenersAndEnabledRule() {
        val capture = IdCapture.forDataCaptureContext(context, IdCaptureSettings(), null)
        val other = mutableListOf<String>()
        val second = object : IdCaptureListener {
            override fun onIdRejected(mode: IdCapture, session: IdCaptureSession, data: FrameData) { other += "rejected" }
        }
        // The same listener is added twice, yet events shows one started and one rejected, so
        // duplicates are ignored.
        capture.addListener(listener)
        capture.addListener(listener)
        capture.addListener(second)
        frame("{$location}")
        // While the mode is disabled, the next frame reaches neither listener; second's list stays
        // at two rejections, not three.
        capture.isEnabled = false
        frame("{$location}")
        capture.isEnabled = true
        // The first removal calls onObservationStopped on the listener. The second removal adds
        // nothing, and the listener no longer gets frames.
        capture.removeListener(listener)
        capture.removeListener(listener)
        frame("{$location}")

        assertEquals(listOf("started", "rejected", "stopped"), events)
        assertEquals(listOf("rejected", "rejected"), other)
    }

    @Test
    fun timeoutCountsFromTheFirstLocalizedFrameUntilAResultOrReset() {
        val capture = IdCapture.forDataCaptureContext(context, IdCaptureSettings(), null)
        // Settings applied after creation take effect. Each 250 ms sleep below is longer than the
        // 200 ms timeout.
        capture.applySettings(IdCaptureSettings().apply { captureTimeoutMillis = 200 })
        capture.addListener(listener)
        val timeoutSound = ResourceSound(R.raw.sc_id_rejected)
        // The sound here is the one the last assertion looks for in the Robolectric shadow of its
        // sound pool.
        capture.feedback.idCaptureTimeout = Feedback(null, timeoutSound)

        // Trace: the first partly frame starts the clock. After 250 ms, a location-only frame
        // still yields rejected, and that result ends the count. The next partly restarts it, and
        // reset() clears it. The null frame clears it again, so the partly after the pause is just
        // localized. Only the partly after the following pause is past 200 ms, so it reports
        // timedOut in place of localized. The last partly starts a fresh count.
        frame(partly)
        Thread.sleep(250)
        frame("{$location}")
        frame(partly)
        Thread.sleep(250)
        capture.reset()
        frame(partly)
        frame(null)
        Thread.sleep(250)
        frame(partly)
        Thread.sleep(250)
        frame(partly)
        frame(partly)

        assertEquals(
            listOf("started", "localized", "rejected", "localized", "localized", "localized", "timedOut", "localized"),
            events
        )
        assertTrue(shadowOf(timeoutSound.soundPool!!).wasResourcePlayed(R.raw.sc_id_rejected))
    }

    @Test
    fun backendErrorsBecomeIdCaptureExceptionsOfTheirKind() {
        // recognizeViz throws and removes the head of this list on each call, so the three frames
        // meet these failures in this order.
        val failures = mutableListOf<Exception>(
            NativeIdCaptureError(NativeIdCaptureError.Type.INITIALIZATION, "no library"),
            NativeIdCaptureError(NativeIdCaptureError.Type.PARSING, "bad image"),
            IllegalStateException("broken")
        )
        val backend = object : NativeIdCaptureBackend {
            override fun recognizeViz(frame: NativeFrameData) = throw failures.removeAt(0)
        }
        IdCapture.forDataCaptureContext(context, IdCaptureSettings(), backend).addListener(listener)

        repeat(3) { frame("{$location}") }

        // Native INITIALIZATION and PARSING errors map to the kinds of the same name. Any other
        // exception maps to UNDEFINED.
        assertEquals(
            listOf(
                IdCaptureException.Kind.INITIALIZATION_ERROR,
                IdCaptureException.Kind.PARSING_ERROR,
                IdCaptureException.Kind.UNDEFINED
            ),
            results.take(3).map { (it as IdCaptureException).kind }
        )
        // The backend error's message survives the wrapping into IdCaptureException.
        assertEquals("bad image", (results[1] as Throwable).message)
    }

    @Test
    fun resultsCompareByValue() {
        IdCapture.forDataCaptureContext(context, IdCaptureSettings(), null).addListener(listener)
        val cac = """"commonAccessCardBarcode":{"version":"1","personDesignatorDocument":7,"rank":"CPT"}"""
        val china = """"chinaMainlandTravelPermitMrz":{"renewalTimes":1,"omittedNameCount":2,"issuingAuthorityCode":"A"}"""
        // The first two frames are identical. The third changes the rank, the issuing authority
        // code and the vehicle code, so equality has to come from field values rather than
        // identity.
        frame("{$location,$cac,$china,$southAfricaDl}")
        frame("{$location,$cac,$china,$southAfricaDl}")
        frame("{$location,${cac.replace("CPT", "MAJ")},${china.replace("\"A\"", "\"B\"")},${southAfricaDl.replace("\"B\"", "\"C\"")}}")

        val (a, b, c) = results.map { it as CapturedId }
        assertEquals(a.commonAccessCardBarcodeResult, b.commonAccessCardBarcodeResult)
        assertEquals(a.chinaMainlandTravelPermitMrzResult, b.chinaMainlandTravelPermitMrzResult)
        assertEquals(a.southAfricaDlBarcodeResult, b.southAfricaDlBarcodeResult)
        assertNotEquals(a.commonAccessCardBarcodeResult, c.commonAccessCardBarcodeResult)
        assertNotEquals(a.chinaMainlandTravelPermitMrzResult, c.chinaMainlandTravelPermitMrzResult)
        assertNotEquals(a.southAfricaDlBarcodeResult, c.southAfricaDlBarcodeResult)
        // utcDate turns a DateResult that has no day into a java.util.Date; the expected value is
        // pinned to the exact millisecond.
        assertEquals(Date(1_580_515_200_000L), DateResult(null, 2, 2020).utcDate)
    }

    @Test
    fun recommendedCameraSettingsOfBothModes() {
        // Both modes use MANUAL_UNTIL_CAPTURE for focus gestures. IdCapture also prefers full HD,
        // and LabelCapture prefers smooth autofocus.
        val settings = IdCapture.createRecommendedCameraSettings()
        assertEquals(VideoResolution.FULL_HD, settings.preferredResolution)
        assertEquals(FocusGestureStrategy.MANUAL_UNTIL_CAPTURE, settings.focusGestureStrategy)
        val label = LabelCapture.createRecommendedCameraSettings()
        assertTrue(label.shouldPreferSmoothAutoFocus)
        assertEquals(FocusGestureStrategy.MANUAL_UNTIL_CAPTURE, label.focusGestureStrategy)
    }
}
