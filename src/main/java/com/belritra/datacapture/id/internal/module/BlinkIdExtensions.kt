/*
 * Bridges BlinkID recognizers and their results to the SDK's own types. The two recognize
 * functions wrap a listener-based scan in await, turning onScanningDone into BlinkIdResult.Success
 * and onUnrecoverableError into BlinkIdResult.Failure. recognizeImage starts the scan through
 * methods looked up by reflection when these top-level values are first initialized. The
 * toNativeVizResult converters copy each field of a single-side or multi-side result into a new
 * NativeVizResult, using empty strings and null dates where nothing was read, and
 * toNativeCapturedId wraps that in a NativeCapturedId.
 */
package com.belritra.datacapture.id.internal.module

import android.graphics.Bitmap
import com.microblink.blinkid.entities.recognizers.Recognizer
import com.microblink.blinkid.entities.recognizers.blinkid.generic.BlinkIdMultiSideRecognizer
import com.microblink.blinkid.entities.recognizers.blinkid.generic.BlinkIdSingleSideRecognizer
import com.microblink.blinkid.entities.recognizers.blinkid.generic.DateResult
import com.microblink.blinkid.entities.recognizers.blinkid.generic.Script
import com.microblink.blinkid.entities.recognizers.blinkid.generic.StringResult
import com.microblink.blinkid.entities.recognizers.blinkid.generic.viz.VizResult
import com.microblink.blinkid.image.Image
import com.belritra.datacapture.core.common.geometry.Point
import com.belritra.datacapture.core.common.geometry.Quadrilateral
import com.belritra.datacapture.core.internal.module.common.date.NativeDate
import com.belritra.datacapture.core.internal.sdk.await
import com.belritra.datacapture.id.data.SupportedSides
import com.belritra.datacapture.id.internal.module.data.NativeCapturedId
import com.belritra.datacapture.id.internal.module.data.NativeVizResult
import java.lang.reflect.Method
import ms.ScanType
import sr.Corner
import vs.ScanningListener
import xq.BlinkIdRecognizer
import xr.Orientation

/**
 * Only NoSuchMethodException is caught and turned into null, so recognizeImage can try the second
 * lookup instead of failing during initialization; other reflection errors are not caught here.
 */
private val recognizeImageMethod: Method? = try {
    BlinkIdRecognizer::class.java.getMethod(
        "recognizeImage",
        Image::class.java,
        java.lang.Boolean.TYPE,
        ScanningListener::class.java
    )
} catch (e: NoSuchMethodException) {
    null
}

/**
 * Second candidate, taking an Image and a listener but no Boolean; recognizeImage uses it only
 * when the three-argument lookup is null.
 */
private val recognizeVideoImageMethod: Method? = try {
    BlinkIdRecognizer::class.java.getMethod(
        "m",
        Image::class.java,
        ScanningListener::class.java
    )
} catch (e: NoSuchMethodException) {
    null
}

/**
 * Passes the bitmap, the orientation and a listener to k, and hands whichever listener callback
 * fires to the await action as a BlinkIdResult.
 */
fun BlinkIdRecognizer.recognizeBitmap(
    bitmap: Bitmap,
    orientation: Orientation
): BlinkIdResult = await<BlinkIdResult> { action ->
    k(
        bitmap,
        orientation,
        object : ScanningListener {
            override fun onScanningDone(scanType: ScanType) {
                action(BlinkIdResult.Success(scanType))
            }

            override fun onUnrecoverableError(throwable: Throwable) {
                action(BlinkIdResult.Failure(throwable))
            }
        }
    )
}

/**
 * Maps listener callbacks to BlinkIdResult the same way recognizeBitmap does, but starts the scan
 * through reflection instead of a direct call.
 */
fun BlinkIdRecognizer.recognizeImage(image: Image): BlinkIdResult =
    await<BlinkIdResult> { action ->
        val callback = object : ScanningListener {
            override fun onScanningDone(scanType: ScanType) {
                action(BlinkIdResult.Success(scanType))
            }

            override fun onUnrecoverableError(throwable: Throwable) {
                action(BlinkIdResult.Failure(throwable))
            }
        }

        // Only a READY recognizer is invoked. In any other state, and when both lookups are null,
        // no method runs and the listener is told of the failure.
        when (d()) {
            BlinkIdRecognizer.State.READY -> {
                if (recognizeImageMethod != null) {
                    // The Boolean argument is always true on this path.
                    recognizeImageMethod.invoke(
                        this,
                        image,
                        true,
                        callback
                    )
                } else if (recognizeVideoImageMethod != null) {
                    recognizeVideoImageMethod.invoke(this, image, callback)
                } else {
                    // Reported through the listener instead of thrown, so the caller still gets a
                    // Failure result rather than an exception.
                    callback.onUnrecoverableError(NoSuchMethodException("recognizeImage"))
                }
            }
            else -> {
                // the recognizer is not ready, so nothing is recognized
                callback.onUnrecoverableError(IllegalStateException("The recognizer is not ready."))
            }
        }
    }

/**
 * Builds the visual-zone result first and attaches it to a new NativeCapturedId; no other captured
 * data is set here.
 */
@Suppress("UNUSED")
fun BlinkIdMultiSideRecognizer.Result.toNativeCapturedId(): NativeCapturedId {
    val vizResult = toNativeVizResult()
    return NativeCapturedId.create().apply {
        setVizResult(vizResult)
    }
}

/**
 * String fields go through firstLatinOrNonEmpty over I() then s(), so a Latin value from either
 * result beats any plain value, and when both have one, I()'s wins. Dates take I()'s value and use
 * s()'s only when I()'s is null. Document class, country and jurisdiction come from w() alone.
 */
fun BlinkIdMultiSideRecognizer.Result.toNativeVizResult(): NativeVizResult {
    val vizResult = NativeVizResult.create()
    // Built once and shared by every field. Because sequences are lazy, each field's search stops
    // at the first non-blank candidate.
    val vizResults = sequenceOf(I(), s())

    vizResult.apply {
        // The label selects the recognizer-result extension defined below, since the
        // NativeVizResult property being assigned has the same name.
        isBackSideCaptureSupported = this@toNativeVizResult.isBackSideCaptureSupported()
        additionalNameInformation = firstLatinOrNonEmpty(vizResults) { it.b() }
        firstName = firstLatinOrNonEmpty(vizResults) { it.j() }
        lastName = firstLatinOrNonEmpty(vizResults) { it.m() }
        fullName = firstLatinOrNonEmpty(vizResults) { it.k() }
        sex = firstLatinOrNonEmpty(vizResults) { it.v() }
        // The elvis operator reaches s() only when I() gives no date, for example when its
        // DateResult or the date inside it is null.
        dateOfBirth = maybeToNativeDate(I().d()) ?: maybeToNativeDate(s().d())
        nationality = firstLatinOrNonEmpty(vizResults) { it.o() }
        address = firstLatinOrNonEmpty(vizResults) { it.c() }
        documentType = w().e().toSdcDocumentType()
        issuingCountry = w().a()
        issuingCountryIso = w().c()
        documentNumber = firstLatinOrNonEmpty(vizResults) { it.h() }
        // Expiry follows its own order of fallbacks, described at the helper.
        dateOfExpiry = dateOfExpiryOrVehicleDateOfExpiry(this@toNativeVizResult)
        dateOfIssue = maybeToNativeDate(I().f()) ?: maybeToNativeDate(s().f())
        additionalAddressInformation = firstLatinOrNonEmpty(vizResults) { it.a() }
        placeOfBirth = firstLatinOrNonEmpty(vizResults) { it.q() }
        race = firstLatinOrNonEmpty(vizResults) { it.s() }
        religion = firstLatinOrNonEmpty(vizResults) { it.t() }
        profession = firstLatinOrNonEmpty(vizResults) { it.r() }
        maritalStatus = firstLatinOrNonEmpty(vizResults) { it.n() }
        residentialStatus = firstLatinOrNonEmpty(vizResults) { it.u() }
        employer = firstLatinOrNonEmpty(vizResults) { it.i() }
        personalIdNumber = firstLatinOrNonEmpty(vizResults) { it.p() }
        documentAdditionalNumber = firstLatinOrNonEmpty(vizResults) { it.g() }
        issuingAuthority = firstLatinOrNonEmpty(vizResults) { it.l() }
        issuingJurisdiction = w().d().toHumanReadableString()
    }

    return vizResult
}

// Prefers the Latin value of any result, then any non-blank value
private fun firstLatinOrNonEmpty(
    vizResults: Sequence<VizResult>,
    getter: (VizResult) -> StringResult?
) = (
    vizResults.map { getter(it)?.b(Script.Latin) } +
        vizResults.map { getter(it)?.a() }
    ).firstOrNull { !it.isNullOrBlank() } ?: ""

@Suppress("UNUSED")
fun BlinkIdSingleSideRecognizer.Result.toNativeCapturedId(): NativeCapturedId {
    val vizResult = toNativeVizResult()
    return NativeCapturedId.create().apply {
        setVizResult(vizResult)
    }
}

/**
 * Every string comes from the single B() result through valueOrEmpty, with no script preference,
 * so a missing field becomes an empty string. Document class data comes from u().
 */
fun BlinkIdSingleSideRecognizer.Result.toNativeVizResult(): NativeVizResult {
    val vizResult = NativeVizResult.create()
    vizResult.apply {
        // The front side is always reported as captured and back-side capture as unsupported,
        // whatever the result holds.
        capturedSides = SupportedSides.FRONT_ONLY
        isBackSideCaptureSupported = false
        firstName = B().j().valueOrEmpty()
        lastName = B().m().valueOrEmpty()
        fullName = B().k().valueOrEmpty()
        sex = B().v().valueOrEmpty()
        dateOfBirth = maybeToNativeDate(B().d())
        nationality = B().o().valueOrEmpty()
        address = B().c().valueOrEmpty()
        documentType = u().e().toSdcDocumentType()
        issuingCountry = u().a()
        issuingCountryIso = u().c()
        documentNumber = B().h().valueOrEmpty()
        dateOfExpiry = dateOfExpiryOrVehicleDateOfExpiry(this@toNativeVizResult)
        dateOfIssue = maybeToNativeDate(B().f())
        additionalNameInformation = B().b().valueOrEmpty()
        additionalAddressInformation = B().a().valueOrEmpty()
        placeOfBirth = B().q().valueOrEmpty()
        race = B().s().valueOrEmpty()
        religion = B().t().valueOrEmpty()
        profession = B().r().valueOrEmpty()
        maritalStatus = B().n().valueOrEmpty()
        residentialStatus = B().u().valueOrEmpty()
        employer = B().i().valueOrEmpty()
        personalIdNumber = B().p().valueOrEmpty()
        documentAdditionalNumber = B().g().valueOrEmpty()
        issuingAuthority = B().l().valueOrEmpty()
        issuingJurisdiction = u().d().toHumanReadableString()
    }

    return vizResult
}

private fun Corner.toPoint() = Point(
    d(),
    f()
)

/**
 * Corners h, i, f and d fill the SDK Quadrilateral's four positions in that order, so reordering
 * them changes which corner each position holds.
 */
fun com.microblink.blinkid.geometry.Quadrilateral.toQuadrilateral() = Quadrilateral(
    h().toPoint(),
    i().toPoint(),
    f().toPoint(),
    d().toPoint()
)

/**
 * A null StringResult and a null value both become an empty string, so the converters never assign
 * null text.
 */
private fun StringResult?.valueOrEmpty(): String = this?.a() ?: ""

/**
 * && binds tighter than ||, so this is true when the stage is StageValid and a() is true, or when
 * s().w() is false. For example, StageValid with a() false and w() true gives false.
 */
private fun BlinkIdMultiSideRecognizer.Result.isBackSideCaptureSupported(): Boolean =
    n() == Recognizer.Result.Stage.StageValid && a() ||
        !s().w()

/**
 * Returns null when either the DateResult or its a() is null; otherwise that date's a(), b() and
 * c() go to NativeDate.create in that order.
 */
private fun maybeToNativeDate(dateResult: DateResult?): NativeDate? = dateResult?.a()?.let { date ->
    NativeDate.create(date.a(), date.b(), date.c())
}

/**
 * Checks I() and then s(), testing the inner a() so that a DateResult without a date is skipped
 * rather than returned as null.
 */
private fun dateOfExpiryOrVehicleDateOfExpiry(recognizerResult: BlinkIdMultiSideRecognizer.Result): NativeDate? {
    return when {
        recognizerResult.I().e()?.a() != null -> {
            maybeToNativeDate(recognizerResult.I().e())
        }
        recognizerResult.s().e()?.a() != null -> {
            maybeToNativeDate(recognizerResult.s().e())
        }
        // fall back to the date when exactly one was found
        recognizerResult.z().a().size == 1 -> {
            maybeToNativeDate(recognizerResult.z().a().first().a())
        }
        else -> {
            null
        }
    }
}

/**
 * Same order of checks as the multi-side helper, with B() as the only primary source and w().a()
 * as the fallback list.
 */
private fun dateOfExpiryOrVehicleDateOfExpiry(recognizerResult: BlinkIdSingleSideRecognizer.Result): NativeDate? {
    return when {
        recognizerResult.B().e()?.a() != null -> {
            maybeToNativeDate(recognizerResult.B().e())
        }
        // fall back to the date when exactly one was found
        recognizerResult.w().a().size == 1 -> {
            maybeToNativeDate(recognizerResult.w().a().first().a())
        }
        else -> {
            null
        }
    }
}
