package com.belritra.datacapture.label.capture

import com.belritra.datacapture.core.internal.sdk.extensions.toArrayList
import com.belritra.datacapture.label.internal.module.capture.NativeLabelFieldDefinition
import com.belritra.datacapture.label.internal.module.capture.NativeUnitPriceText
import com.belritra.datacapture.label.internal.sdk.extensions.toJsonString
import com.belritra.datacapture.tools.internal.sdk.NativeImpl
import com.belritra.datacapture.tools.internal.sdk.ProxyFunction
import org.json.JSONException

/**
 * Text field definition for the unit price of a product.
 */
class UnitPriceText internal constructor (impl: NativeUnitPriceText) : TextField, UnitPriceTextProxy {

    /**
     * Every property and native accessor delegates to this adapter, which wraps the instance
     * passed in; the class holds no state of its own.
     */
    private val proxyAdapter = UnitPriceTextProxyAdapter(impl)

    @NativeImpl
    override fun _impl(): NativeUnitPriceText = proxyAdapter._impl()

    @NativeImpl
    override fun _labelFieldDefinitionImpl(): NativeLabelFieldDefinition =
        proxyAdapter._labelFieldDefinitionImpl()

    @get:ProxyFunction(nativeName = "getName", property = "name")
    override val name: String
        get() = proxyAdapter.name

    @get:ProxyFunction(nativeName = "getPatterns", property = "patterns")
    override val patterns: List<String>
        get() = proxyAdapter.patterns

    @get:ProxyFunction(nativeName = "isOptional", property = "isOptional")
    override val isOptional: Boolean
        get() = proxyAdapter.isOptional

    /**
     * Builder for the [UnitPriceText]
     *
     * @param labelDefinitionBuilder The builder that contains the [LabelDefinition] builder
     */
    @Suppress("unused")
    class UnitPriceTextBuilder(labelDefinitionBuilder: LabelDefinition.LabelDefinitionBuilder? = null) :
        TextField.TextFieldBuilder<UnitPriceTextBuilder, UnitPriceText>(labelDefinitionBuilder) {

        /**
         * Builds the UnitPriceText object.
         *
         * @param name The name of the field.
         *
         * @return Returns the [UnitPriceText] object.
         *
         * @throws JSONException If there was an error during the JSON serialization
         */
        @Throws(JSONException::class)
        override fun build(name: String): UnitPriceText =
            UnitPriceText(NativeUnitPriceText.create(name).also {
                // Optionality is always set explicitly, so the builder's value wins over any
                // native default.
                it.setOptional(isOptional)
                // Patterns are sent only when the builder has some; with an empty list the native
                // object keeps whatever create(name) gave it.
                if (patterns.any()) {
                    it.setPatterns(patterns.toArrayList())
                }
                // This is the JSON serialization that the @Throws on build refers to. It is
                // skipped entirely when there are no hidden properties.
                if (hiddenProperties.isNotEmpty()) {
                    it.setHiddenProperties(hiddenProperties.toJsonString())
                }
            })

        /**
         * Returns the concrete builder type so setters inherited from TextFieldBuilder keep
         * chaining as UnitPriceTextBuilder.
         */
        override fun getThis(): UnitPriceTextBuilder = this
    }
}
