/*
 * Lists the weight text members that WeightText and WeightTextProxyAdapter share, and WeightText
 * delegates each of them to the adapter. The interface is bound to NativeWeightText through
 * ProxyAdapter, and every getter names its native counterpart.
 */
package com.belritra.datacapture.label.capture

import com.belritra.datacapture.label.internal.module.capture.NativeLabelFieldDefinition
import com.belritra.datacapture.label.internal.module.capture.NativeWeightText
import com.belritra.datacapture.tools.internal.sdk.NativeImpl
import com.belritra.datacapture.tools.internal.sdk.ProxyAdapter
import com.belritra.datacapture.tools.internal.sdk.ProxyFunction

/**
 * Interface definition for an [WeightText] text field.
 */
@ProxyAdapter(NativeWeightText::class)
internal interface WeightTextProxy : TextField {

    /**
     * Exposes the raw native weight field, separately from the label field definition view.
     */
    @NativeImpl
    fun _impl(): NativeWeightText

    @NativeImpl
    override fun _labelFieldDefinitionImpl(): NativeLabelFieldDefinition

    @get:ProxyFunction(nativeName = "getName", property = "name")
    override val name: String

    @get:ProxyFunction(nativeName = "getPatterns", property = "patterns")
    override val patterns: List<String>

    @get:ProxyFunction(nativeName = "isOptional", property = "isOptional")
    override val isOptional: Boolean
}
