/*
 * Defines the proxy contract for first-IMEI barcode fields. ProxyFunction annotations bind
 * properties to native getters by name, and the NativeImpl methods expose the native object and
 * its label-field-definition view. Symbologies get a default body here, so implementers inherit
 * the native-to-public conversion.
 */
package com.belritra.datacapture.label.capture

import com.belritra.datacapture.barcode.capture.SymbologySettings
import com.belritra.datacapture.barcode.internal.sdk.BarcodeNativeTypeFactory
import com.belritra.datacapture.label.internal.module.capture.NativeImeiOneBarcode
import com.belritra.datacapture.label.internal.module.capture.NativeLabelFieldDefinition
import com.belritra.datacapture.tools.internal.sdk.NativeImpl
import com.belritra.datacapture.tools.internal.sdk.ProxyAdapter
import com.belritra.datacapture.tools.internal.sdk.ProxyFunction

@ProxyAdapter(NativeImeiOneBarcode::class)
interface ImeiOneBarcodeProxy : BarcodeField {
    @NativeImpl
    fun _impl(): NativeImeiOneBarcode

    @NativeImpl
    override fun _labelFieldDefinitionImpl(): NativeLabelFieldDefinition

    @get:ProxyFunction(nativeName = "isOptional", property = "isOptional")
    override val isOptional: Boolean

    @get:ProxyFunction(nativeName = "getName", property = "name")
    override val name: String

    @get:ProxyFunction(nativeName = "getPatterns", property = "patterns")
    override val patterns: List<String>

    /**
     * Each read maps the native symbology list through BarcodeNativeTypeFactory.convert, building
     * a new list in the same order; an empty native list yields an empty list.
     */
    override val symbologies: List<SymbologySettings>
        get() = _impl().symbologies.map { BarcodeNativeTypeFactory.convert(it) }
}
