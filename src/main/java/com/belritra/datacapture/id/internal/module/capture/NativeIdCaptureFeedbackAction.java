/*
 * Lists the outcomes NativeIdCapture emits feedback for; localized-only frames and errors emit
 * none.
 */
package com.belritra.datacapture.id.internal.module.capture;

/**
 * The outcomes of the ID step that emit feedback.
 */
public enum NativeIdCaptureFeedbackAction {
    ID_CAPTURED,
    ID_REJECTED,
    ID_CAPTURE_TIMEOUT
}
