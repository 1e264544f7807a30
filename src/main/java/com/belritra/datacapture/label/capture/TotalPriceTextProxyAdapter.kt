/*
 * Implements TotalPriceTextProxy by wrapping one native total-price text. Reads of name, patterns
 * and isOptional go straight to it each time. The label-field view is taken once at construction
 * and then returned unchanged.
 */
package com.belritra.datacapture.label.capture

import com.belritra.datacapture.label.internal.module.capture.NativeLabelFieldDefinition
import com.belritra.datacapture.label.internal.module.capture.NativeTotalPriceText
import com.belritra.datacapture.tools.internal.sdk.ProxyCache
import com.belritra.datacapture.tools.internal.sdk.globalProxyCache

internal class TotalPriceTextProxyAdapter(
    private val _NativeTotalPriceText: NativeTotalPriceText,
    internal val proxyCache: ProxyCache = globalProxyCache
) : TotalPriceTextProxy {
    /**
     * Computed eagerly, so every call to _labelFieldDefinitionImpl returns this same instance.
     */
    private val labelFieldDefinition: NativeLabelFieldDefinition =
        _NativeTotalPriceText.asLabelFieldDefinition()

    override fun _impl(): NativeTotalPriceText = _NativeTotalPriceText
    override fun _labelFieldDefinitionImpl(): NativeLabelFieldDefinition = labelFieldDefinition

    override val name: String
        get() = _NativeTotalPriceText.name
    override val patterns: List<String>
        get() = _NativeTotalPriceText.patterns
    override val isOptional: Boolean
        get() = _NativeTotalPriceText.isOptional
}
