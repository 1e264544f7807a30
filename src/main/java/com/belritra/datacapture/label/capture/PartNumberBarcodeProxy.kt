/*
 * Declares the internal proxy contract that presents a native part-number barcode as a
 * BarcodeField. Each abstract member carries a ProxyFunction tag that names a native getter and
 * property. Only symbologies has a body here, and it is derived from _impl().
 */
package com.belritra.datacapture.label.capture

import com.belritra.datacapture.barcode.capture.SymbologySettings
import com.belritra.datacapture.barcode.internal.sdk.BarcodeNativeTypeFactory
import com.belritra.datacapture.label.internal.module.capture.NativeLabelFieldDefinition
import com.belritra.datacapture.label.internal.module.capture.NativePartNumberBarcode
import com.belritra.datacapture.tools.internal.sdk.NativeImpl
import com.belritra.datacapture.tools.internal.sdk.ProxyAdapter
import com.belritra.datacapture.tools.internal.sdk.ProxyFunction

@ProxyAdapter(NativePartNumberBarcode::class)
internal interface PartNumberBarcodeProxy : BarcodeField {

    @NativeImpl fun _impl(): NativePartNumberBarcode
    @NativeImpl override fun _labelFieldDefinitionImpl(): NativeLabelFieldDefinition

    @ProxyFunction("getPatterns", "patterns")
    override val patterns: List<String>

    @ProxyFunction("getName", "name")
    override val name: String

    /**
     * Builds a new list on every read by converting each native symbology through
     * BarcodeNativeTypeFactory. Nothing is cached, so each read repeats the conversion.
     */
    override val symbologies: List<SymbologySettings>
        get() = _impl().symbologies.map { BarcodeNativeTypeFactory.convert(it) }

    @ProxyFunction("isOptional", "isOptional")
    override val isOptional: Boolean
}
