/*
 * Declares the view a CustomText gives of its native field: accessors for the native text object
 * and its label field definition, plus name, patterns, optional flag and location, each tagged
 * with the native getter it maps to. No member declared here has a body, so an implementer must
 * supply every one.
 */
package com.belritra.datacapture.label.capture

import com.belritra.datacapture.label.internal.module.capture.NativeCustomText
import com.belritra.datacapture.label.internal.module.capture.NativeLabelFieldDefinition
import com.belritra.datacapture.tools.internal.sdk.NativeImpl
import com.belritra.datacapture.tools.internal.sdk.ProxyAdapter
import com.belritra.datacapture.tools.internal.sdk.ProxyFunction

@ProxyAdapter(NativeCustomText::class)
interface CustomTextProxy : TextField {
    @NativeImpl
    fun _impl(): NativeCustomText


    @NativeImpl
    override fun _labelFieldDefinitionImpl(): NativeLabelFieldDefinition

    @get:ProxyFunction(nativeName = "getName", property = "name")
    override val name: String

    @get:ProxyFunction(nativeName = "getPatterns", property = "patterns")
    override val patterns: List<String>

    @get:ProxyFunction(nativeName = "isOptional", property = "isOptional")
    override val isOptional: Boolean

    @get:ProxyFunction(nativeName = "getLocation", property = "location")
    val location: LabelFieldLocation
}
