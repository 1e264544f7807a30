/*
 * Public expiry-date text field whose members all delegate to an ExpiryDateTextProxyAdapter around
 * the native object. ExpiryDateTextBuilder gathers settings through TextFieldBuilder, and build
 * turns them into a new native text with the given name before wrapping it.
 */
package com.belritra.datacapture.label.capture

import com.belritra.datacapture.core.internal.sdk.extensions.toArrayList
import com.belritra.datacapture.label.internal.module.capture.NativeExpiryDateText
import com.belritra.datacapture.label.internal.module.capture.NativeLabelFieldDefinition
import com.belritra.datacapture.label.internal.sdk.extensions.toJsonString
import com.belritra.datacapture.tools.internal.sdk.NativeImpl
import com.belritra.datacapture.tools.internal.sdk.ProxyFunction
import org.json.JSONException

class ExpiryDateText(impl: NativeExpiryDateText) : TextField, ExpiryDateTextProxy {

    /**
     * One adapter per field, created from the same native object passed to the constructor.
     */
    private val _proxyAdapter: ExpiryDateTextProxyAdapter = ExpiryDateTextProxyAdapter(impl)

    @NativeImpl
    override fun _impl(): NativeExpiryDateText = _proxyAdapter._impl()

    @NativeImpl
    override fun _labelFieldDefinitionImpl(): NativeLabelFieldDefinition =
        _proxyAdapter._labelFieldDefinitionImpl()

    @get:ProxyFunction(nativeName = "getName", property = "name")
    override val name: String
        get() = _proxyAdapter.name

    @get:ProxyFunction(nativeName = "getPatterns", property = "patterns")
    override val patterns: List<String>
        get() = _proxyAdapter.patterns

    @get:ProxyFunction(nativeName = "isOptional", property = "isOptional")
    override val isOptional: Boolean
        get() = _proxyAdapter.isOptional

    class ExpiryDateTextBuilder @JvmOverloads constructor(
        labelDefinitionBuilder: LabelDefinition.LabelDefinitionBuilder? = null
    ) : TextField.TextFieldBuilder<ExpiryDateTextBuilder, ExpiryDateText>(labelDefinitionBuilder) {

        /**
         * Returning the concrete type lets the inherited builder setters chain without casts.
         */
        override fun getThis(): ExpiryDateTextBuilder = this

        @Throws(JSONException::class)
        override fun build(name: String): ExpiryDateText {
            val nativeText = NativeExpiryDateText.create(name)
            // Set on every build, including false, so the native flag matches the builder.
            nativeText.setOptional(isOptional)

            // An empty pattern list skips the call, leaving the native object's own patterns in
            // place.
            if (patterns.any()) {
                nativeText.setPatterns(patterns.toArrayList())
            }

            // Hidden properties go across as one JSON string and are sent only when some exist;
            // serializing them can raise the JSONException that build declares.
            if (hiddenProperties.isNotEmpty()) {
                nativeText.setHiddenProperties(hiddenProperties.toJsonString())
            }

            return ExpiryDateText(nativeText)
        }
    }
}
