/*
 * Reads packing date text properties straight from the native object on each access, so they
 * reflect its current state. PackingDateText forwards all of its members to this object.
 */
package com.belritra.datacapture.label.capture

import com.belritra.datacapture.label.internal.module.capture.NativeLabelFieldDefinition
import com.belritra.datacapture.label.internal.module.capture.NativePackingDateText
import com.belritra.datacapture.tools.internal.sdk.ProxyCache
import com.belritra.datacapture.tools.internal.sdk.globalProxyCache

internal class PackingDateTextProxyAdapter(
    private val nativeText: NativePackingDateText,
    internal val proxyCache: ProxyCache = globalProxyCache,
) : PackingDateTextProxy {

    /**
     * This is converted once at construction and reused, so every call of
     * _labelFieldDefinitionImpl returns this same object.
     */
    private val labelFieldDefinition: NativeLabelFieldDefinition =
        nativeText.asLabelFieldDefinition()

    override val isOptional: Boolean
        get() = nativeText.isOptional

    override val name: String
        get() = nativeText.name

    override val patterns: List<String>
        get() = nativeText.patterns

    override fun _impl(): NativePackingDateText {
        return nativeText
    }

    override fun _labelFieldDefinitionImpl(): NativeLabelFieldDefinition {
        return labelFieldDefinition
    }
}
