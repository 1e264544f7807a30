/*
 * Defines the proxy contract for expiry-date text fields. Each ProxyFunction annotation ties a
 * Kotlin property to a native getter by name, and the NativeImpl methods expose the wrapped native
 * object and its label-field-definition view.
 */
package com.belritra.datacapture.label.capture

import com.belritra.datacapture.label.internal.module.capture.NativeExpiryDateText
import com.belritra.datacapture.label.internal.module.capture.NativeLabelFieldDefinition
import com.belritra.datacapture.tools.internal.sdk.NativeImpl
import com.belritra.datacapture.tools.internal.sdk.ProxyAdapter
import com.belritra.datacapture.tools.internal.sdk.ProxyFunction

@ProxyAdapter(NativeExpiryDateText::class)
interface ExpiryDateTextProxy : TextField {
    @NativeImpl
    fun _impl(): NativeExpiryDateText

    /**
     * Returns the native object viewed as a generic label field definition.
     */
    @NativeImpl
    override fun _labelFieldDefinitionImpl(): NativeLabelFieldDefinition

    @get:ProxyFunction(nativeName = "isOptional", property = "isOptional")
    override val isOptional: Boolean

    @get:ProxyFunction(nativeName = "getName", property = "name")
    override val name: String

    @get:ProxyFunction(nativeName = "getPatterns", property = "patterns")
    override val patterns: List<String>
}
