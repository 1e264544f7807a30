/*
 * Wraps a native packing date text field as a TextField and forwards every getter to a
 * PackingDateTextProxyAdapter that reads the native object. Its nested builder gathers the
 * optional flag, patterns and hidden properties through the inherited fluent setters. build then
 * creates the native field by name, copies the values that were set onto it and wraps the result.
 */
package com.belritra.datacapture.label.capture

import com.belritra.datacapture.core.internal.sdk.extensions.toArrayList
import com.belritra.datacapture.label.internal.module.capture.NativeLabelFieldDefinition
import com.belritra.datacapture.label.internal.module.capture.NativePackingDateText
import com.belritra.datacapture.label.internal.sdk.extensions.toJsonString
import com.belritra.datacapture.tools.internal.sdk.NativeImpl
import com.belritra.datacapture.tools.internal.sdk.ProxyFunction
import org.json.JSONException

class PackingDateText(
    nativeImpl: NativePackingDateText,
) : TextField, PackingDateTextProxy {

    private val adapter: PackingDateTextProxyAdapter =
        PackingDateTextProxyAdapter(nativeImpl)

    @NativeImpl
    override fun _impl(): NativePackingDateText {
        return adapter._impl()
    }

    @NativeImpl
    override fun _labelFieldDefinitionImpl(): NativeLabelFieldDefinition {
        return adapter._labelFieldDefinitionImpl()
    }

    override val name: String
        @ProxyFunction(nativeName = "getName", property = "name")
        get() = adapter.name

    override val patterns: List<String>
        @ProxyFunction(nativeName = "getPatterns", property = "patterns")
        get() = adapter.patterns

    override val isOptional: Boolean
        @ProxyFunction(nativeName = "isOptional", property = "isOptional")
        get() = adapter.isOptional

    class PackingDateTextBuilder constructor(
        labelDefinitionBuilder: LabelDefinition.LabelDefinitionBuilder? = null,
    ) : TextField.TextFieldBuilder<PackingDateTextBuilder, PackingDateText>(labelDefinitionBuilder) {

        @Throws(JSONException::class)
        override fun build(name: String): PackingDateText {
            // Inside apply, an assignment without a receiver targets the native object, so builder
            // values must be read through this@PackingDateTextBuilder.
            return NativePackingDateText.create(name)
                .apply {
                    // The flag is always copied, so a builder that never set it writes false.
                    isOptional = this@PackingDateTextBuilder.isOptional
                    // Empty patterns are skipped and leave whatever the native create call set, so
                    // setPatterns() with no arguments keeps those values rather than clearing
                    // them.
                    if (this@PackingDateTextBuilder.patterns.any()) {
                        patterns = this@PackingDateTextBuilder.patterns.toArrayList()
                    }
                    // Hidden properties reach the native field as one JSON string, and only when
                    // at least one key was set.
                    if (this@PackingDateTextBuilder.hiddenProperties.isNotEmpty()) {
                        setHiddenProperties(
                            this@PackingDateTextBuilder.hiddenProperties.toJsonString()
                        )
                    }
                }.let { PackingDateText(it) }
        }

        override fun getThis(): PackingDateTextBuilder {
            return this
        }
    }
}
