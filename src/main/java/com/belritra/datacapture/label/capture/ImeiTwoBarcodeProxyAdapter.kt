/*
 * Implements ImeiTwoBarcodeProxy directly over a native second-IMEI barcode. Name, patterns and
 * optional flag are read from the native getters on every access. Symbologies come from the
 * interface's default conversion.
 */
package com.belritra.datacapture.label.capture

import com.belritra.datacapture.label.internal.module.capture.NativeImeiTwoBarcode
import com.belritra.datacapture.label.internal.module.capture.NativeLabelFieldDefinition
import com.belritra.datacapture.tools.internal.sdk.ProxyCache
import com.belritra.datacapture.tools.internal.sdk.getGlobalProxyCache

internal class ImeiTwoBarcodeProxyAdapter
constructor(private val impl: NativeImeiTwoBarcode, internal val proxyCache: ProxyCache = getGlobalProxyCache()) :
    ImeiTwoBarcodeProxy {
    // Computed once at construction and returned unchanged by _labelFieldDefinitionImpl.
    private val labelFieldDefinition: NativeLabelFieldDefinition = impl.asLabelFieldDefinition()

    override fun _impl(): NativeImeiTwoBarcode = impl

    override fun _labelFieldDefinitionImpl(): NativeLabelFieldDefinition = labelFieldDefinition

    override val name: String
        get() = impl.name
    override val patterns: List<String>
        get() = impl.patterns
    override val isOptional: Boolean
        get() = impl.isOptional
}
