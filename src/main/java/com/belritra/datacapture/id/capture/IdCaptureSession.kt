package com.belritra.datacapture.id.capture

import com.belritra.datacapture.id.data.CapturedId
import com.belritra.datacapture.id.data.LocalizedOnlyId
import com.belritra.datacapture.id.data.RejectedId
import com.belritra.datacapture.id.internal.module.capture.NativeIdCaptureSession

/**
 * What the frame handed to the listener gave: each value is null unless that frame produced it.
 */
class IdCaptureSession internal constructor(private val impl: () -> NativeIdCaptureSession) {
    /** The document captured in this frame. */
    val newlyCapturedId: CapturedId?
        get() = impl().newlyCapturedId?.let { CapturedId.forNativeImpl(it) }

    /** The document rejected in this frame. */
    val newlyRejectedId: RejectedId?
        get() = impl().newlyRejectedId?.let { RejectedId.forNativeImpl(it) }

    /** The document localized, but only partly in view, in this frame. */
    val localizedOnlyId: LocalizedOnlyId?
        get() = impl().localizedOnlyId?.let { LocalizedOnlyId.forNativeImpl(it) }
}
