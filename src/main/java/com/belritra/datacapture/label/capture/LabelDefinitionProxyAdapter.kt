/*
 * Exposes a native label definition through the LabelDefinitionProxy interface, reading the name
 * and field list from the native object on every access instead of holding copies.
 */
package com.belritra.datacapture.label.capture

import com.belritra.datacapture.label.internal.module.capture.NativeLabelDefinition
import com.belritra.datacapture.label.internal.sdk.LabelNativeTypeFactory
import com.belritra.datacapture.tools.internal.sdk.ProxyCache
import com.belritra.datacapture.tools.internal.sdk.globalProxyCache

internal class LabelDefinitionProxyAdapter(
    private val nativeDefinition: NativeLabelDefinition,
    internal val proxyCache: ProxyCache = globalProxyCache,
) : LabelDefinitionProxy {
    
    override fun _impl(): NativeLabelDefinition = nativeDefinition
    
    /**
     * Each read runs LabelNativeTypeFactory.convert over the native field definitions again, so
     * hold the result rather than reading this property inside a loop.
     */
    override val fields: List<LabelFieldDefinition> get() {
        return LabelNativeTypeFactory.convert(nativeDefinition.fieldDefinitions)
    }
    
    override val name: String get() {
        return nativeDefinition.name
    }
}
