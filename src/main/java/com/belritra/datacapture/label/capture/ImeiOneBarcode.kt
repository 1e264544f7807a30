/*
 * Public first-IMEI barcode field whose members delegate to an ImeiOneBarcodeProxyAdapter around
 * the native object. ImeiOneBarcodeBuilder gathers settings through BarcodeFieldBuilder. Its build
 * method creates a native barcode with the given name, copies the optional flag and any patterns,
 * symbologies and hidden properties, then wraps the result.
 */
package com.belritra.datacapture.label.capture

import com.belritra.datacapture.barcode.capture.SymbologySettings
import com.belritra.datacapture.core.internal.sdk.extensions.toArrayList
import com.belritra.datacapture.label.internal.module.capture.NativeImeiOneBarcode
import com.belritra.datacapture.label.internal.module.capture.NativeLabelFieldDefinition
import com.belritra.datacapture.label.internal.sdk.extensions.toJsonString
import com.belritra.datacapture.tools.internal.sdk.NativeImpl
import com.belritra.datacapture.tools.internal.sdk.ProxyFunction
import org.json.JSONException

class ImeiOneBarcode(impl: NativeImeiOneBarcode) : BarcodeField, ImeiOneBarcodeProxy {

    /**
     * One adapter per field, created from the same native object passed to the constructor.
     */
    private val _proxyAdapter: ImeiOneBarcodeProxyAdapter = ImeiOneBarcodeProxyAdapter(impl)

    @NativeImpl
    override fun _impl(): NativeImeiOneBarcode = _proxyAdapter._impl()

    @NativeImpl
    override fun _labelFieldDefinitionImpl(): NativeLabelFieldDefinition =
        _proxyAdapter._labelFieldDefinitionImpl()

    @get:ProxyFunction(nativeName = "getName", property = "name")
    override val name: String
        get() = _proxyAdapter.name

    @get:ProxyFunction(nativeName = "getPatterns", property = "patterns")
    override val patterns: List<String>
        get() = _proxyAdapter.patterns

    /**
     * Has no ProxyFunction annotation; the adapter takes the default from ImeiOneBarcodeProxy,
     * which converts the native symbology list.
     */
    override val symbologies: List<SymbologySettings>
        get() = _proxyAdapter.symbologies

    @get:ProxyFunction(nativeName = "isOptional", property = "isOptional")
    override val isOptional: Boolean
        get() = _proxyAdapter.isOptional

    class ImeiOneBarcodeBuilder @JvmOverloads constructor(
        labelDefinitionBuilder: LabelDefinition.LabelDefinitionBuilder? = null
    ) : BarcodeField.BarcodeFieldBuilder<ImeiOneBarcodeBuilder, ImeiOneBarcode>(labelDefinitionBuilder) {

        /**
         * Returning the concrete type lets the inherited builder setters chain without casts.
         */
        override fun getThis(): ImeiOneBarcodeBuilder = this

        @Throws(JSONException::class)
        override fun build(name: String): ImeiOneBarcode {
            val nativeBarcode = NativeImeiOneBarcode.create(name)
            // Set on every build, including false, so the native flag matches the builder.
            nativeBarcode.setOptional(isOptional)

            // Empty patterns skip the call, leaving the native object's own patterns.
            if (patterns.any()) {
                nativeBarcode.setPatterns(patterns.toArrayList())
            }

            // Symbology settings are sent only when at least one was configured; otherwise the
            // native default is kept.
            if (symbologySettings.any()) {
                nativeBarcode.setSymbologies(symbologySettings.toArrayList())
            }

            // Serialized to one JSON string only when some exist; serialization can raise the
            // JSONException that build declares.
            if (hiddenProperties.isNotEmpty()) {
                nativeBarcode.setHiddenProperties(hiddenProperties.toJsonString())
            }

            return ImeiOneBarcode(nativeBarcode)
        }
    }
}
