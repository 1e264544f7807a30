/*
 * Implements SerialNumberBarcodeProxy by wrapping one native serial-number barcode. Reads of name,
 * patterns and isOptional go straight to it each time. The label-field view is taken once at
 * construction, and symbologies comes from the interface default through _impl().
 */
package com.belritra.datacapture.label.capture

import com.belritra.datacapture.label.internal.module.capture.NativeLabelFieldDefinition
import com.belritra.datacapture.label.internal.module.capture.NativeSerialNumberBarcode
import com.belritra.datacapture.tools.internal.sdk.ProxyCache
import com.belritra.datacapture.tools.internal.sdk.globalProxyCache

internal class SerialNumberBarcodeProxyAdapter(
    private val _NativeSerialNumberBarcode: NativeSerialNumberBarcode,
    internal val proxyCache: ProxyCache = globalProxyCache
) : SerialNumberBarcodeProxy {
    /**
     * Computed once when the adapter is built, so every call to _labelFieldDefinitionImpl returns
     * this same instance.
     */
    private val labelFieldDefinition: NativeLabelFieldDefinition =
        _NativeSerialNumberBarcode.asLabelFieldDefinition()

    override fun _impl(): NativeSerialNumberBarcode = _NativeSerialNumberBarcode
    override fun _labelFieldDefinitionImpl(): NativeLabelFieldDefinition = labelFieldDefinition

    override val name: String
        get() = _NativeSerialNumberBarcode.name
    override val patterns: List<String>
        get() = _NativeSerialNumberBarcode.patterns
    override val isOptional: Boolean
        get() = _NativeSerialNumberBarcode.isOptional
}
