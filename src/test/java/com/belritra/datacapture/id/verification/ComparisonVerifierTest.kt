/*
 * Runs the VIZ–MRZ verifier and the AAMVA VIZ–barcode verifier on documents captured through a
 * real IdCapture. It checks the per-field outcome, the raw values on both sides, the descriptions
 * and the JSON form. capture() makes a fresh context per call and returns the ID captured from its
 * one frame. Each verifier compares paired fields and rolls them up into checksPassed and one
 * description. The cases cover a match, a mismatch, missing fields, and how text is normalised
 * before comparison.
 */
package com.belritra.datacapture.id.verification

import com.belritra.datacapture.core.capture.DataCaptureContext
import com.belritra.datacapture.core.data.FrameData
import com.belritra.datacapture.core.internal.sdk.data.NativeFrameData
import com.belritra.datacapture.core.internal.sdk.init.CoreLibraryLoader
import com.belritra.datacapture.id.capture.IdCapture
import com.belritra.datacapture.id.capture.IdCaptureListener
import com.belritra.datacapture.id.capture.IdCaptureSession
import com.belritra.datacapture.id.capture.IdCaptureSettings
import com.belritra.datacapture.id.data.CapturedId
import com.belritra.datacapture.id.data.DateResult
import com.belritra.datacapture.id.verification.aamvavizbarcode.AamvaVizBarcodeComparisonVerifier
import com.belritra.datacapture.id.verification.aamvavizbarcode.ComparisonCheckResult
import com.belritra.datacapture.id.verification.vizmrz.VizMrzComparisonCheckResult
import com.belritra.datacapture.id.verification.vizmrz.VizMrzComparisonVerifier
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ComparisonVerifierTest {

    /**
     * Shared VIZ fields. The MRZ and barcode blocks below repeat them, often in another case, so
     * only the field under test really differs.
     */
    private val viz = """"fullName":"Anna Ivanova","documentNumber":"X123","issuingCountryIso":"USA",
        "dateOfBirth":{"day":2,"month":3,"year":1990},"dateOfExpiry":{"day":1,"month":1,"year":2030}"""

    /** Captures the document through an IdCapture, as an app gets it. */
    private fun capture(document: String): CapturedId {
        CoreLibraryLoader.ensureInitialized(RuntimeEnvironment.getApplication())
        val context = DataCaptureContext.create()
        var captured: CapturedId? = null
        IdCapture.forDataCaptureContext(context, IdCaptureSettings()).addListener(object : IdCaptureListener {
            override fun onIdCaptured(mode: IdCapture, session: IdCaptureSession, data: FrameData) {
                captured = session.newlyCapturedId
            }
        })
        context._impl().processFrame(NativeFrameData.create().apply {
            setIdDocumentJson("""{"location":[[0,0],[90,0],[90,60],[0,60]],$document}""")
        })
        // If the frame was rejected rather than captured, this throws here instead of inside a
        // verifier.
        return captured!!
    }

    @Test
    fun vizMrzVerifierPassesAMatchingDocumentAndFailsAMismatchingOne() {
        // The MRZ name is upper case, yet fullNamesMatch passes, so name comparison ignores case.
        val mrz = """"fullName":"ANNA IVANOVA","issuingCountryIso":"USA",
            "dateOfBirth":{"day":2,"month":3,"year":1990},"dateOfExpiry":{"day":1,"month":1,"year":2030}"""
        val matching = VizMrzComparisonVerifier.create()
            .verify(capture(""""viz":{$viz},"mrz":{$mrz,"documentNumber":"X123"}"""))
        assertTrue(matching.checksPassed)
        assertEquals("All checks passed.", matching.resultDescription)
        assertEquals(VizMrzComparisonCheckResult.PASSED, matching.fullNamesMatch.checkResult)
        assertEquals(DateResult(2, 3, 1990), matching.datesOfBirthMatch.mrzValue)

        // Only the document number differs, so the overall description names just that check.
        val mismatching = VizMrzComparisonVerifier.create()
            .verify(capture(""""viz":{$viz},"mrz":{$mrz,"documentNumber":"X124"}"""))
        assertFalse(mismatching.checksPassed)
        assertEquals("Document numbers do not match.", mismatching.resultDescription)
        with(mismatching.documentNumbersMatch) {
            assertEquals(VizMrzComparisonCheckResult.FAILED, checkResult)
            assertEquals("X123", vizValue)
            assertEquals("X124", mrzValue)
        }
        // toJson keeps each check's enum name and both raw values, with dates written as objects
        // that have year fields.
        val json = JSONObject(mismatching.toJson())
        assertFalse(json.getBoolean("checksPassed"))
        with(json.getJSONObject("documentNumbersMatch")) {
            assertEquals("FAILED", getString("checkResult"))
            assertEquals("X124", getString("mrzValue"))
        }
        assertEquals(1990, json.getJSONObject("datesOfBirthMatch").getJSONObject("vizValue").getInt("year"))
    }

    @Test
    fun aamvaVerifierPassesAMatchingDocumentAndFailsAMismatchingOne() {
        // The barcode name is lower case, and the VIZ jurisdiction is given as a name. The ISO
        // check passes and reports the VIZ side as US-NY, so the name is turned into its ISO code
        // before comparing.
        val barcode = """"fullName":"anna ivanova","documentNumber":"X123","issuingCountryIso":"USA",
            "issuingJurisdictionIso":"US-NY","dateOfBirth":{"day":2,"month":3,"year":1990},
            "dateOfExpiry":{"day":1,"month":1,"year":2030}"""
        val document = """"viz":{$viz,"issuingJurisdiction":"New York","dateOfIssue":{"day":5,"month":5,"year":2022}}"""
        val matching = AamvaVizBarcodeComparisonVerifier.create().verify(capture(
            """$document,"aamvaBarcode":{$barcode,"dateOfIssue":{"day":5,"month":5,"year":2022}}"""
        ))
        assertTrue(matching.checksPassed)
        with(matching.issuingJurisdictionIsoMatch) {
            assertEquals(ComparisonCheckResult.PASSED, checkResult)
            assertEquals("US-NY", vizValue)
        }

        // Only the day of the barcode's date of issue differs from the VIZ.
        val mismatching = AamvaVizBarcodeComparisonVerifier.create().verify(capture(
            """$document,"aamvaBarcode":{$barcode,"dateOfIssue":{"day":6,"month":5,"year":2022}}"""
        ))
        assertFalse(mismatching.checksPassed)
        assertEquals("Dates of issue do not match.", mismatching.resultDescription)
        assertEquals(DateResult(6, 5, 2022), mismatching.datesOfIssueMatch.aamvaBarcodeValue)
        assertEquals(
            "FAILED",
            JSONObject(mismatching.toJson()).getJSONObject("datesOfIssueMatch").getString("checkResult")
        )
    }

    @Test
    fun aCheckIsSkippedWhenEitherSideIsMissingAndSkippedChecksDoNotFail() {
        // The MRZ name is blank and the VIZ has no dates.
        val result = VizMrzComparisonVerifier.create().verify(capture(
            """"viz":{"fullName":"Anna Ivanova","documentNumber":"X123"},
            "mrz":{"fullName":" ","documentNumber":"X123","dateOfBirth":{"day":2,"month":3,"year":1990}}"""
        ))
        // Skipped checks never fail the whole result, so checksPassed stays true.
        assertTrue(result.checksPassed)
        with(result.datesOfBirthMatch) {
            assertEquals(VizMrzComparisonCheckResult.SKIPPED, checkResult)
            assertNull(vizValue)
            assertEquals("Dates of birth not compared: missing in the VIZ.", resultDescription)
        }
        // A blank MRZ name counts as missing, so the name check is skipped rather than failed.
        assertEquals(VizMrzComparisonCheckResult.SKIPPED, result.fullNamesMatch.checkResult)
        // The skip description says which side lacked the value, or says both.
        assertEquals(
            "Dates of expiry not compared: missing in the VIZ and the MRZ.",
            result.datesOfExpiryMatch.resultDescription
        )

        // No barcode at all: every check is skipped.
        val noBarcode = AamvaVizBarcodeComparisonVerifier.create().verify(capture(""""viz":{$viz}"""))
        assertEquals(ComparisonCheckResult.SKIPPED, noBarcode.documentNumbersMatch.checkResult)
        assertEquals(
            "Issuing jurisdiction ISO codes not compared: missing in the VIZ and the AAMVA barcode.",
            noBarcode.issuingJurisdictionIsoMatch.resultDescription
        )
    }

    @Test
    fun namesIgnoreCaseAndSpacingButOtherTextsOnlySurroundingSpaces() {
        // Names ignore case and inner spacing. The document number keeps case but trims
        // surrounding spaces, so x123 against X123 fails. The country code passes once its leading
        // space is trimmed.
        val result = VizMrzComparisonVerifier.create().verify(capture(
            """"viz":{"fullName":" Anna   Maria Ivanova","documentNumber":"x123 ","issuingCountryIso":"USA"},
            "mrz":{"fullName":"ANNA MARIA IVANOVA","documentNumber":"X123","issuingCountryIso":" USA"}"""
        ))
        assertEquals(VizMrzComparisonCheckResult.PASSED, result.fullNamesMatch.checkResult)
        assertEquals(VizMrzComparisonCheckResult.FAILED, result.documentNumbersMatch.checkResult)
        assertEquals(VizMrzComparisonCheckResult.PASSED, result.issuingCountryIsoMatch.checkResult)
    }
}
