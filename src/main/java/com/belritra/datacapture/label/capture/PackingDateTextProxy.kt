/*
 * Declares what a packing date text proxy exposes: the native object from _impl, its base field
 * definition from _labelFieldDefinitionImpl, and three getters whose ProxyFunction annotations
 * name the native getter and property each maps to. PackingDateText and its adapter both implement
 * it, so the wrapper can delegate member for member.
 */
package com.belritra.datacapture.label.capture

import com.belritra.datacapture.label.internal.module.capture.NativeLabelFieldDefinition
import com.belritra.datacapture.label.internal.module.capture.NativePackingDateText
import com.belritra.datacapture.tools.internal.sdk.NativeImpl
import com.belritra.datacapture.tools.internal.sdk.ProxyAdapter
import com.belritra.datacapture.tools.internal.sdk.ProxyFunction

@ProxyAdapter(NativePackingDateText::class)
@Suppress("ProxyInheritDocsMismatch")
interface PackingDateTextProxy : TextField {
  @NativeImpl
  fun _impl(): NativePackingDateText
  override val name: String
    @ProxyFunction(nativeName = "getName", property = "name") get
  override val patterns: List<String>
    @ProxyFunction(nativeName = "getPatterns", property = "patterns") get
  override val isOptional: Boolean
    @ProxyFunction(nativeName = "isOptional", property = "isOptional") get
  @NativeImpl
  override fun _labelFieldDefinitionImpl(): NativeLabelFieldDefinition
}
