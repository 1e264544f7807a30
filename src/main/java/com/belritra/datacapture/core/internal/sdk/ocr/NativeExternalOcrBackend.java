package com.belritra.datacapture.core.internal.sdk.ocr;

/**
 * A text recognizer from an optional module that a mode registers. The optional modules are
 * absent here: frames carry the texts a recognizer would have read.
 */
public abstract class NativeExternalOcrBackend {
}
