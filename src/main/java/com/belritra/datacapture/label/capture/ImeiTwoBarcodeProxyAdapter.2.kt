package com.belritra.datacapture.label.capture

import com.belritra.datacapture.label.internal.module.capture.NativeImeiTwoBarcode
import com.belritra.datacapture.label.internal.module.capture.NativeLabelFieldDefinition
import com.belritra.datacapture.tools.internal.sdk.ProxyCache
import com.belritra.datacapture.tools.internal.sdk.globalProxyCache

class ImeiTwoBarcodeProxyAdapter internal constructor(
    _NativeImeiTwoBarcode: NativeImeiTwoBarcode,
    internal val proxyCache: ProxyCache = globalProxyCache,
) : ImeiTwoBarcodeProxy {

    private val nativeBarcode = _NativeImeiTwoBarcode
    /**
     * The label field definition view is taken once at construction, so every call to
     * _labelFieldDefinitionImpl returns the same object.
     */
    private val labelFieldDefinition = _NativeImeiTwoBarcode.asLabelFieldDefinition()

    override fun _impl(): NativeImeiTwoBarcode {
        return nativeBarcode
    }

    override fun _labelFieldDefinitionImpl(): NativeLabelFieldDefinition {
        return labelFieldDefinition
    }

    override fun getName(): String {
        // Name, patterns and optionality are read from the native barcode on each call and are
        // never cached here.
        return nativeBarcode.name
    }

    override fun getPatterns(): List<String> {
        val patterns = nativeBarcode.patterns
        return patterns
    }

    override fun isOptional(): Boolean {
        return nativeBarcode.isOptional
    }
}
