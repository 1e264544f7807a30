/*
 * Answers every WeightTextProxy member from a single NativeWeightText. Each WeightText builds
 * exactly one of these and routes all of its calls through it.
 */
package com.belritra.datacapture.label.capture

import com.belritra.datacapture.label.internal.module.capture.NativeLabelFieldDefinition
import com.belritra.datacapture.label.internal.module.capture.NativeWeightText
import com.belritra.datacapture.tools.internal.sdk.ProxyCache
import com.belritra.datacapture.tools.internal.sdk.getGlobalProxyCache

// An internal class that holds the native instance of the WeightText.
internal class WeightTextProxyAdapter(
    private val _NativeWeightText: NativeWeightText,
    internal val proxyCache: ProxyCache = getGlobalProxyCache(),
) : WeightTextProxy {

    /**
     * This is derived once during construction, so repeated _labelFieldDefinitionImpl calls yield
     * the same object.
     */
    private val labelFieldDefinition: NativeLabelFieldDefinition =
        _NativeWeightText.asLabelFieldDefinition()

    override fun _impl(): NativeWeightText = _NativeWeightText

    override fun _labelFieldDefinitionImpl(): NativeLabelFieldDefinition = labelFieldDefinition

    /**
     * The properties are read live from the native object on each access, and nothing is cached in
     * the adapter.
     */
    override val name: String
        get() = _NativeWeightText.name

    override val patterns: List<String>
        get() = _NativeWeightText.patterns

    override val isOptional: Boolean
        get() = _NativeWeightText.isOptional
}
