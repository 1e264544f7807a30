/*
 * Declares the internal proxy contract that presents a native total-price text as a TextField.
 * Every member declared here is abstract and tagged with ProxyFunction or NativeImpl, so an
 * implementer must supply each one.
 */
package com.belritra.datacapture.label.capture

import com.belritra.datacapture.label.internal.module.capture.NativeLabelFieldDefinition
import com.belritra.datacapture.label.internal.module.capture.NativeTotalPriceText
import com.belritra.datacapture.tools.internal.sdk.NativeImpl
import com.belritra.datacapture.tools.internal.sdk.ProxyAdapter
import com.belritra.datacapture.tools.internal.sdk.ProxyFunction

@ProxyAdapter(NativeTotalPriceText::class)
internal interface TotalPriceTextProxy : TextField {

    @NativeImpl fun _impl(): NativeTotalPriceText
    @NativeImpl override fun _labelFieldDefinitionImpl(): NativeLabelFieldDefinition

    @ProxyFunction("getPatterns", "patterns")
    override val patterns: List<String>

    @ProxyFunction("getName", "name")
    override val name: String

    @ProxyFunction("isOptional", "isOptional")
    override val isOptional: Boolean
}
