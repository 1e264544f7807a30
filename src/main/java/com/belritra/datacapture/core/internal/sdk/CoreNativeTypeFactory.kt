/*
 * Converts core native objects to public wrappers, and the public camera settings back to native,
 * for the proxy converter.
 */
package com.belritra.datacapture.core.internal.sdk

import com.belritra.datacapture.core.capture.DataCaptureContext
import com.belritra.datacapture.core.data.FrameData
import com.belritra.datacapture.core.internal.module.source.NativeCameraSettings
import com.belritra.datacapture.core.internal.sdk.capture.NativeDataCaptureContext
import com.belritra.datacapture.core.internal.sdk.data.NativeFrameData
import com.belritra.datacapture.core.internal.sdk.json.NativeJsonValue
import com.belritra.datacapture.core.json.JsonValue
import com.belritra.datacapture.core.source.CameraSettings
import com.belritra.datacapture.tools.internal.sdk.ProxyConverter
import com.belritra.datacapture.tools.internal.sdk.ProxyConverterFactory

/**
 * Converts between core's native types and their public ones. Callers cache the results.
 */
@ProxyConverterFactory
object CoreNativeTypeFactory {

    /**
     * Each conversion to a public type makes a new wrapper over the same native object.
     */
    @ProxyConverter
    fun convert(source: NativeFrameData): FrameData = FrameData(source)

    @ProxyConverter
    fun convert(source: NativeJsonValue): JsonValue = JsonValue(source)

    /**
     * The new context registers itself in the global proxy cache when it is constructed.
     */
    @ProxyConverter
    fun convert(source: NativeDataCaptureContext): DataCaptureContext = DataCaptureContext(source)

    /**
     * This direction returns the settings' own native object rather than a new one.
     */
    @ProxyConverter
    fun convert(source: CameraSettings): NativeCameraSettings = source._impl()
}
