/*
 * With only a private constructor and no members, it cannot be created from outside the class.
 */
package com.belritra.datacapture.id.internal.module.ui;

/**
 * The native ID overlay. This layer draws no ID overlay: the type exists for the deserializer
 * listener's overlay events, which the ID deserializer does not send.
 */
public final class NativeIdCaptureOverlay {
    private NativeIdCaptureOverlay() {}
}
