/*
 * Implements CustomBarcodeProxy directly on one NativeCustomBarcode. Name, patterns and the
 * optional flag are read straight from the native object on each access. The location is turned
 * back into a LabelFieldLocation through a proxy cache, and symbologies come from the interface's
 * default getter.
 */
package com.belritra.datacapture.label.capture

import com.belritra.datacapture.label.internal.module.capture.NativeCustomBarcode
import com.belritra.datacapture.label.internal.module.capture.NativeLabelFieldDefinition
import com.belritra.datacapture.label.internal.module.capture.NativeLabelFieldLocation
import com.belritra.datacapture.tools.internal.sdk.ProxyCache
import com.belritra.datacapture.tools.internal.sdk.getGlobalProxyCache

internal class CustomBarcodeProxyAdapter(
    private val _NativeCustomBarcode: NativeCustomBarcode,
    internal val proxyCache: ProxyCache = getGlobalProxyCache(),
) : CustomBarcodeProxy {

    /**
     * Computed once during construction, before the init block runs, and returned unchanged by
     * _labelFieldDefinitionImpl.
     */
    private val labelFieldDefinition: NativeLabelFieldDefinition = _NativeCustomBarcode.asLabelFieldDefinition()

    init {
        // A field built without a location may be anywhere on its label.
        if (_NativeCustomBarcode.location == null) _NativeCustomBarcode.location = LabelFieldLocation.wholeLabel()._impl()
    }

    override val location: LabelFieldLocation
        get() = this._impl().location
            .let {
                // The native location is resolved through the proxy cache, which must hold a
                // LabelFieldLocation for it.
                proxyCache.require(NativeLabelFieldLocation::class, null, it)
            }

    override fun _impl(): NativeCustomBarcode {
        return _NativeCustomBarcode
    }

    override fun _labelFieldDefinitionImpl(): NativeLabelFieldDefinition {
        return labelFieldDefinition
    }

    override val name: String
        get() = _NativeCustomBarcode.name

    override val patterns: List<String>
        get() = _NativeCustomBarcode.patterns

    override val isOptional: Boolean
        get() = _NativeCustomBarcode.isOptional
}
