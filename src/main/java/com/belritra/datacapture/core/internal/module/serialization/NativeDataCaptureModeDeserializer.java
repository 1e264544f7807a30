package com.belritra.datacapture.core.internal.module.serialization;

/**
 * The native part of a mode deserializer; the native deserializers of the modes extend it.
 */
public abstract class NativeDataCaptureModeDeserializer {
}
