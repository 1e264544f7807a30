/*
 * Maps native symbology settings to the public type for proxy conversion.
 */
package com.belritra.datacapture.barcode.internal.sdk

import com.belritra.datacapture.barcode.capture.SymbologySettings
import com.belritra.datacapture.barcode.internal.module.capture.NativeSymbologySettings
import com.belritra.datacapture.tools.internal.sdk.ProxyConverter
import com.belritra.datacapture.tools.internal.sdk.ProxyConverterFactory

/**
 * Converts the barcode module's native types to their public ones.
 */
@ProxyConverterFactory
object BarcodeNativeTypeFactory {

    /**
     * Builds a new wrapper on every call; wrappers of the same native object share its state.
     */
    @ProxyConverter
    fun convert(source: NativeSymbologySettings): SymbologySettings = SymbologySettings(source)
}
