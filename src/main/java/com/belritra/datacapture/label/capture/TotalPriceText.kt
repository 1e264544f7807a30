/*
 * Provides the public total-price text field, which sends its accessors to a
 * TotalPriceTextProxyAdapter around the native object. New instances come from the nested builder,
 * whose build(name) creates the native field, copies the builder's options onto it and wraps the
 * result. Unlike the barcode fields, this one has no symbologies to copy.
 */
package com.belritra.datacapture.label.capture

import com.belritra.datacapture.core.internal.sdk.extensions.toArrayList
import com.belritra.datacapture.label.internal.module.capture.NativeLabelFieldDefinition
import com.belritra.datacapture.label.internal.module.capture.NativeTotalPriceText
import com.belritra.datacapture.label.internal.sdk.extensions.toJsonString
import com.belritra.datacapture.tools.internal.sdk.NativeImpl
import com.belritra.datacapture.tools.internal.sdk.ProxyFunction

class TotalPriceText internal constructor(
    impl: NativeTotalPriceText
) : TotalPriceTextProxy, TextField {
    /**
     * Sole holder of the native object; every accessor below reads through it.
     */
    private val proxyAdapter = TotalPriceTextProxyAdapter(impl)

    @NativeImpl override fun _impl(): NativeTotalPriceText = proxyAdapter._impl()
    @NativeImpl override fun _labelFieldDefinitionImpl(): NativeLabelFieldDefinition =
        proxyAdapter._labelFieldDefinitionImpl()

    @ProxyFunction("getPatterns", "patterns")
    override val patterns: List<String> get() = proxyAdapter.patterns
    @ProxyFunction("getName", "name")
    override val name: String get() = proxyAdapter.name
    @ProxyFunction("isOptional", "isOptional")
    override val isOptional: Boolean get() = proxyAdapter.isOptional

    /**
     * The builder for the TotalPriceText class. You can use this class to configure the text field
     * before adding it to a LabelDefinition.
     */
    class TotalPriceTextBuilder @JvmOverloads constructor(
        labelDefinitionBuilder: LabelDefinition.LabelDefinitionBuilder? = null
    ) : TextField.TextFieldBuilder<
            TotalPriceTextBuilder,
            TotalPriceText>(labelDefinitionBuilder) {

        /**
         * Supplies the concrete builder type that TextFieldBuilder's self-type parameter names.
         */
        override fun getThis(): TotalPriceTextBuilder = this

        override fun build(name: String): TotalPriceText =
            NativeTotalPriceText.create(name).apply {
                // Copied unconditionally, so a false value is written as well.
                isOptional =
                    this@TotalPriceTextBuilder.isOptional
                // Only a non-empty pattern list is written; an empty list leaves the value set by
                // the native create untouched.
                if (this@TotalPriceTextBuilder.patterns.any()) {
                    patterns = this@TotalPriceTextBuilder.patterns.toArrayList()
                }
                // Hidden properties are serialised into one JSON string and set only when at least
                // one exists.
                if (!this@TotalPriceTextBuilder.hiddenProperties.isEmpty()) {
                    setHiddenProperties(this@TotalPriceTextBuilder.hiddenProperties.toJsonString())
                }
            }.let { TotalPriceText(it) }
    }
}
