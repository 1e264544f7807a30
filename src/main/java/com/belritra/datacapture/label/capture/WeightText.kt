/*
 * Wraps a native weight text field and exposes its name, patterns and optional flag by delegating
 * each one to a WeightTextProxyAdapter built from that native object. The constructor is internal,
 * so code outside the module gets instances through WeightTextBuilder.build. That method creates
 * the native field by name, copies the builder's settings onto it, and only then wraps it.
 * JSONException can escape build while hidden properties are being serialized.
 */
package com.belritra.datacapture.label.capture

import com.belritra.datacapture.core.internal.sdk.extensions.toArrayList
import com.belritra.datacapture.label.internal.module.capture.NativeLabelFieldDefinition
import com.belritra.datacapture.label.internal.module.capture.NativeWeightText
import com.belritra.datacapture.label.internal.sdk.extensions.toJsonString
import com.belritra.datacapture.tools.internal.sdk.NativeImpl
import com.belritra.datacapture.tools.internal.sdk.ProxyFunction
import org.json.JSONException

/**
 * The WeightText defines weight text field.
 */
class WeightText internal constructor (impl: NativeWeightText) : TextField, WeightTextProxy {

    /**
     * This is created once per instance from the constructor's native object, and all the members
     * below read through it.
     */
    private val proxyAdapter = WeightTextProxyAdapter(impl)

    /**
     * Returns the same native object that was passed to the constructor.
     */
    @NativeImpl
    override fun _impl(): NativeWeightText = proxyAdapter._impl()

    /**
     * Returns the view that the adapter derived once, when it was constructed.
     */
    @NativeImpl
    override fun _labelFieldDefinitionImpl(): NativeLabelFieldDefinition =
        proxyAdapter._labelFieldDefinitionImpl()

    /**
     * These getters are not cached here, so each read goes to the adapter and from there to the
     * native field.
     */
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
     * Builder for the [WeightText]
     *
     * @param labelDefinitionBuilder The builder that contains the [LabelDefinition] builder
     */
    @Suppress("unused")
    class WeightTextBuilder(labelDefinitionBuilder: LabelDefinition.LabelDefinitionBuilder? = null) :
        TextField.TextFieldBuilder<WeightTextBuilder, WeightText>(labelDefinitionBuilder) {

        /**
         * Builds the WeightText object.
         *
         * @param name The name of the field.
         *
         * @return Returns the [WeightText] object.
         *
         * @throws JSONException If there was an error during the JSON serialization
         */
        @Throws(JSONException::class)
        override fun build(name: String): WeightText =
            WeightText(NativeWeightText.create(name).also {
                // The optional flag is always copied, whether it is true or false. Patterns and
                // hidden properties below are copied only when present.
                it.setOptional(isOptional)
                // With no patterns, setPatterns is skipped, and the native field keeps whatever
                // patterns create gave it.
                if (patterns.any()) {
                    it.setPatterns(patterns.toArrayList())
                }
                // JSON serialization is the step that can throw JSONException, and it runs only
                // when hidden properties are non-empty.
                if (hiddenProperties.isNotEmpty()) {
                    it.setHiddenProperties(hiddenProperties.toJsonString())
                }
            })

        /**
         * Returns this builder typed as WeightTextBuilder, so chained calls inherited from the
         * generic base builder keep the concrete type.
         */
        override fun getThis(): WeightTextBuilder = this
    }
}
