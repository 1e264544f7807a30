/*
 * Implements PartNumberBarcodeProxy by wrapping one native part-number barcode. Reads of name,
 * patterns and isOptional go straight to it each time. The label-field view is taken once at
 * construction, and symbologies comes from the interface default through _impl().
 */
package com.belritra.datacapture.label.capture

import com.belritra.datacapture.label.internal.module.capture.NativeLabelFieldDefinition
import com.belritra.datacapture.label.internal.module.capture.NativePartNumberBarcode
import com.belritra.datacapture.tools.internal.sdk.ProxyCache
import com.belritra.datacapture.tools.internal.sdk.globalProxyCache

internal class PartNumberBarcodeProxyAdapter(
    private val _NativePartNumberBarcode: NativePartNumberBarcode,
    internal val proxyCache: ProxyCache = globalProxyCache
) : PartNumberBarcodeProxy {
    /**
     * Computed once when the adapter is built, so every call to _labelFieldDefinitionImpl returns
     * this same instance.
     */
    private val labelFieldDefinition: NativeLabelFieldDefinition =
        _NativePartNumberBarcode.asLabelFieldDefinition()

    override fun _impl(): NativePartNumberBarcode = _NativePartNumberBarcode
    override fun _labelFieldDefinitionImpl(): NativeLabelFieldDefinition = labelFieldDefinition

    override val name: String
        get() = _NativePartNumberBarcode.name
    override val patterns: List<String>
        get() = _NativePartNumberBarcode.patterns
    override val isOptional: Boolean
        get() = _NativePartNumberBarcode.isOptional
}
