/*
 * Holds one NativeUnitPriceText and answers every UnitPriceTextProxy member from it. UnitPriceText
 * creates one of these in its constructor and delegates to it.
 */
package com.belritra.datacapture.label.capture

import com.belritra.datacapture.label.internal.module.capture.NativeLabelFieldDefinition
import com.belritra.datacapture.label.internal.module.capture.NativeUnitPriceText
import com.belritra.datacapture.tools.internal.sdk.ProxyCache
import com.belritra.datacapture.tools.internal.sdk.getGlobalProxyCache

// An internal class that holds the native instance of the UnitPriceText.
internal class UnitPriceTextProxyAdapter(
    private val _NativeUnitPriceText: NativeUnitPriceText,
    internal val proxyCache: ProxyCache = getGlobalProxyCache(),
) : UnitPriceTextProxy {

    /**
     * This is converted once, when the adapter is built, so every call to
     * _labelFieldDefinitionImpl returns this same object.
     */
    private val labelFieldDefinition: NativeLabelFieldDefinition =
        _NativeUnitPriceText.asLabelFieldDefinition()

    override fun _impl(): NativeUnitPriceText = _NativeUnitPriceText

    override fun _labelFieldDefinitionImpl(): NativeLabelFieldDefinition = labelFieldDefinition

    /**
     * Each getter reads the native object on every call, and the adapter stores none of these
     * values.
     */
    override val name: String
        get() = _NativeUnitPriceText.name

    override val patterns: List<String>
        get() = _NativeUnitPriceText.patterns

    override val isOptional: Boolean
        get() = _NativeUnitPriceText.isOptional
}
