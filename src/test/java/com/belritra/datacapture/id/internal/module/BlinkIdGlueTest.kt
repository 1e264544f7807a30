/*
 * Tests the glue between IdCapture and the BlinkId recognizer classes, and whether a BlinkId
 * backend is available at all. run() pushes a document through a whole IdCapture. multiSide and
 * singleSide run a recognizer on an Image built from JSON and hand its result to
 * toNativeVizResult. The assertions fix the merge rules: which side and which script wins for
 * text, when back-side capture counts as supported, and how dates fall back.
 */
package com.belritra.datacapture.id.internal.module

import com.belritra.datacapture.core.capture.DataCaptureContext
import com.belritra.datacapture.core.data.FrameData
import com.belritra.datacapture.core.internal.module.common.date.NativeDate
import com.belritra.datacapture.core.internal.sdk.data.NativeFrameData
import com.belritra.datacapture.core.internal.sdk.init.CoreLibraryLoader
import com.belritra.datacapture.id.capture.IdCapture
import com.belritra.datacapture.id.capture.IdCaptureListener
import com.belritra.datacapture.id.capture.IdCaptureSession
import com.belritra.datacapture.id.capture.IdCaptureSettings
import com.belritra.datacapture.id.capture.blinkIdBackendOrNull
import com.belritra.datacapture.id.data.CapturedId
import com.belritra.datacapture.id.data.DateResult
import com.belritra.datacapture.id.data.SupportedSides
import com.microblink.blinkid.entities.recognizers.blinkid.generic.BlinkIdMultiSideRecognizer
import com.microblink.blinkid.entities.recognizers.blinkid.generic.BlinkIdSingleSideRecognizer
import com.microblink.blinkid.image.Image
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import xq.BlinkIdRecognizer

@RunWith(RobolectricTestRunner::class)
class BlinkIdGlueTest {

    /**
     * The two-argument factory gives the mode its default backend, which reads the viz block here.
     */
    private fun run(document: String, listener: IdCaptureListener) {
        CoreLibraryLoader.ensureInitialized(RuntimeEnvironment.getApplication())
        val context = DataCaptureContext.create()
        IdCapture.forDataCaptureContext(context, IdCaptureSettings()).addListener(listener)
        context._impl().processFrame(NativeFrameData.create().apply {
            setIdDocumentJson("""{"location":[[0,0],[90,0],[90,60],[0,60]],$document}""")
        })
    }

    /**
     * Asserts that recognition succeeded before returning the result, so a failed read shows up
     * here and not as odd field values later.
     */
    private fun multiSide(viz: String) = BlinkIdMultiSideRecognizer().also {
        assertTrue(BlinkIdRecognizer(it).recognizeImage(Image(JSONObject(viz))) is BlinkIdResult.Success)
    }.result

    /**
     * Unlike multiSide, the outcome of recognition is not checked.
     */
    private fun singleSide(viz: String) = BlinkIdSingleSideRecognizer().also {
        BlinkIdRecognizer(it).recognizeImage(Image(JSONObject(viz)))
    }.result

    @Test
    fun capturedIdCarriesTheVizReadByTheBlinkIdBackend() {
        assertTrue(blinkIdBackendOrNull() is BlinkIdBackend)
        var captured: CapturedId? = null
        // The Latin fullName is preferred over the other script. The back side supplies the expiry
        // date the front lacks.
        run(""""viz":{"fullName":"Анна Иванова","latin":{"fullName":"Anna Ivanova"},
            "documentNumber":"X123","dateOfBirth":{"day":2,"month":3,"year":1990},
            "back":{"dateOfExpiry":{"month":4,"year":2031}}}""",
            object : IdCaptureListener {
                override fun onIdCaptured(mode: IdCapture, session: IdCaptureSession, data: FrameData) {
                    captured = session.newlyCapturedId
                }
            })
        assertEquals("Anna Ivanova", captured!!.fullName)
        assertEquals("X123", captured!!.documentNumber)
        assertEquals(DateResult(2, 3, 1990), captured!!.dateOfBirth)
        assertEquals(DateResult(null, 4, 2031), captured!!.dateOfExpiry)
    }

    @Test
    fun noBackendWhenTheBlinkIdClassesAreAbsent() {
        // Loads a second copy of BackendsKt through a loader that hides every com.microblink
        // class, so blinkIdBackendOrNull behaves as if BlinkId were missing.
        val backends = "com.belritra.datacapture.id.capture.BackendsKt"
        val parent = javaClass.classLoader!!
        val withoutBlinkId = object : ClassLoader(parent) {
            override fun loadClass(name: String, resolve: Boolean): Class<*> = when {
                name.startsWith("com.microblink.") -> throw ClassNotFoundException(name)
                // Defining the class from its bytes in this loader, rather than delegating to the
                // parent, makes its references resolve here and hit the ClassNotFoundException
                // above. findLoadedClass stops it being defined twice.
                name == backends -> findLoadedClass(name) ?: parent
                    .getResourceAsStream(name.replace('.', '/') + ".class")!!.readBytes()
                    .let { defineClass(name, it, 0, it.size) }
                else -> super.loadClass(name, resolve)
            }
        }
        // The function is static, so invoke takes null as its receiver, and the result must be
        // null.
        assertNull(withoutBlinkId.loadClass(backends).getMethod("blinkIdBackendOrNull").invoke(null))
    }

    /**
     * A BlinkIdRecognizer built with no argument must return Failure. The timeout turns waiting
     * into a test failure.
     */
    @Test(timeout = 10_000)
    fun recognizerThatIsNotReadyFailsInsteadOfWaiting() {
        assertTrue(BlinkIdRecognizer().recognizeImage(Image(JSONObject())) is BlinkIdResult.Failure)
    }

    @Test
    fun latinValueOfEitherSideComesFirstThenAnyNonBlankValueElseEmpty() {
        // Trace: for firstName the front has no Latin value, so the back's Latin value beats the
        // back's plain one. For lastName the front's Latin value is blank, so the front's plain
        // value comes before the back's. For sex the front is blank, so the back's F is used. No
        // side has an address, so it is empty.
        val viz = multiSide("""{"firstName":"Анна","lastName":"Иванова","sex":"  ","latin":{"lastName":" "},
            "back":{"firstName":"Anna B","lastName":"X","sex":"F","latin":{"firstName":"Anna"}}}""")
            .toNativeVizResult()
        assertEquals("Anna", viz.firstName)
        assertEquals("Иванова", viz.lastName)
        assertEquals("F", viz.sex)
        assertEquals("", viz.address)

        // Single side: the plain value only, no Latin preference; front-only capture.
        val single = singleSide("""{"firstName":"Анна","latin":{"firstName":"Anna"},
            "documentType":"PASSPORT","issuingJurisdiction":"district of columbia"}""").toNativeVizResult()
        assertEquals("Анна", single.firstName)
        assertEquals("", single.lastName)
        assertEquals(SupportedSides.FRONT_ONLY, single.capturedSides)
        assertEquals("PASSPORT", single.documentType)
        // With a single side the jurisdiction is title-cased, and a document type the glue does
        // not know becomes an empty string.
        assertEquals("District of Columbia", single.issuingJurisdiction)
        assertEquals("", singleSide("""{"documentType":"LIBRARY_CARD"}""").toNativeVizResult().documentType)
    }

    @Test
    fun backSideIsSupportedWhenTheValidFrontSaysSoOrTheBackWasRead() {
        // The front flag counts only when the front holds data, so the flag alone gives false. Any
        // back-side data makes support true even without the flag.
        fun supported(viz: String) = multiSide(viz).toNativeVizResult().isBackSideCaptureSupported
        assertTrue(supported("""{"fullName":"A B","isBackSideCaptureSupported":true}"""))
        assertFalse(supported("""{"fullName":"A B","isBackSideCaptureSupported":false}"""))
        assertFalse(supported("""{"isBackSideCaptureSupported":true}"""))
        assertTrue(supported("""{"fullName":"A B","back":{"address":"Main St 1"}}"""))
    }

    @Test
    fun datesFallBackToTheBackSideThenToTheOnlyVehicleDateOfExpiry() {
        // The empty front dateOfBirth falls back to the back. dateOfIssue keeps the front value
        // over the back. Neither side has an expiry, so the only vehicle date is used.
        val viz = multiSide("""{"dateOfBirth":{},"dateOfIssue":{"day":1,"month":2,"year":2020},
            "back":{"dateOfBirth":{"day":5,"month":6,"year":1980},"dateOfIssue":{"day":9,"month":9,"year":2019}},
            "vehicleDatesOfExpiry":[{"day":7,"month":8,"year":2030}]}""").toNativeVizResult()
        assertEquals(NativeDate.create(5, 6, 1980), viz.dateOfBirth)
        assertEquals(NativeDate.create(1, 2, 2020), viz.dateOfIssue)
        assertEquals(NativeDate.create(7, 8, 2030), viz.dateOfExpiry)

        val twoVehicleDates = """"vehicleDatesOfExpiry":[{"year":2030},{"year":2031}]"""
        // Two vehicle dates give no expiry, unless a side carries its own expiry, which then wins.
        assertNull(multiSide("{$twoVehicleDates}").toNativeVizResult().dateOfExpiry)
        assertEquals(NativeDate.create(3, 3, 2033), multiSide(
            """{"back":{"dateOfExpiry":{"day":3,"month":3,"year":2033}},$twoVehicleDates}"""
        ).toNativeVizResult().dateOfExpiry)
        // Single side: an empty dateOfExpiry still falls back to the vehicle date, and a missing
        // day and month become 0.
        assertEquals(NativeDate.create(0, 0, 2030), singleSide(
            """{"dateOfExpiry":{},"vehicleDatesOfExpiry":[{"year":2030}]}"""
        ).toNativeVizResult().dateOfExpiry)
        // An empty date with nothing to fall back to gives null.
        assertNull(singleSide("""{"dateOfBirth":{}}""").toNativeVizResult().dateOfBirth)
    }
}
