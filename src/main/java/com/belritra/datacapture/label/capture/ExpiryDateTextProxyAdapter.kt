/*
 * Implements ExpiryDateTextProxy directly over a native expiry-date text. Each property reads the
 * native getter on every access, so values follow the native object's current state.
 */
package com.belritra.datacapture.label.capture

import com.belritra.datacapture.label.internal.module.capture.NativeExpiryDateText
import com.belritra.datacapture.label.internal.module.capture.NativeLabelFieldDefinition
import com.belritra.datacapture.tools.internal.sdk.ProxyCache
import com.belritra.datacapture.tools.internal.sdk.getGlobalProxyCache

internal class ExpiryDateTextProxyAdapter
constructor(
    private val impl: NativeExpiryDateText,
    internal val proxyCache: ProxyCache = getGlobalProxyCache()
) : ExpiryDateTextProxy {
    // Computed once at construction and returned unchanged by _labelFieldDefinitionImpl.
    private val labelFieldDefinition: NativeLabelFieldDefinition = impl.asLabelFieldDefinition()

    override fun _impl(): NativeExpiryDateText = impl

    override fun _labelFieldDefinitionImpl(): NativeLabelFieldDefinition = labelFieldDefinition

    override val name: String
        get() = impl.name
    override val patterns: List<String>
        get() = impl.patterns
    override val isOptional: Boolean
        get() = impl.isOptional
}
