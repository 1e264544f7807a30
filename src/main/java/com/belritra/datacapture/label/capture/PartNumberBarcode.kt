/*
 * Wraps a native part number barcode field as a BarcodeField and forwards every getter,
 * symbologies included, to a PartNumberBarcodeProxyAdapter. Its nested builder follows the packing
 * date text builder and adds the symbology settings collected through BarcodeFieldBuilder. build
 * creates the native field by name and copies the optional flag. It copies patterns, symbologies
 * and hidden properties only when each holds something, then wraps the native result.
 */
package com.belritra.datacapture.label.capture

import com.belritra.datacapture.barcode.capture.SymbologySettings
import com.belritra.datacapture.core.internal.sdk.extensions.toArrayList
import com.belritra.datacapture.label.internal.module.capture.NativeLabelFieldDefinition
import com.belritra.datacapture.label.internal.module.capture.NativePartNumberBarcode
import com.belritra.datacapture.label.internal.sdk.extensions.toJsonString
import com.belritra.datacapture.tools.internal.sdk.NativeImpl
import com.belritra.datacapture.tools.internal.sdk.ProxyFunction
import org.json.JSONException

class PartNumberBarcode(
    nativeImpl: NativePartNumberBarcode,
) : BarcodeField, PartNumberBarcodeProxy {

    private val adapter: PartNumberBarcodeProxyAdapter =
        PartNumberBarcodeProxyAdapter(nativeImpl)

    @NativeImpl
    override fun _impl(): NativePartNumberBarcode {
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

    override val symbologies: List<SymbologySettings>
        get() = adapter.symbologies

    override val isOptional: Boolean
        @ProxyFunction(nativeName = "isOptional", property = "isOptional")
        get() = adapter.isOptional

    /**
     * The default null labelDefinitionBuilder is enough for calling build on its own, but
     * buildFluent throws unless one is passed in.
     */
    class PartNumberBarcodeBuilder constructor(
        labelDefinitionBuilder: LabelDefinition.LabelDefinitionBuilder? = null,
    ) : BarcodeField.BarcodeFieldBuilder<PartNumberBarcodeBuilder, PartNumberBarcode>(labelDefinitionBuilder) {

        @Throws(JSONException::class)
        override fun build(name: String): PartNumberBarcode {
            return NativePartNumberBarcode.create(name)
                .apply {
                    isOptional = this@PartNumberBarcodeBuilder.isOptional
                    if (this@PartNumberBarcodeBuilder.patterns.any()) {
                        patterns = this@PartNumberBarcodeBuilder.patterns.toArrayList()
                    }
                    // An empty symbologySettings leaves the native symbologies as create set them,
                    // and any non-empty one replaces them as a whole.
                    if (this@PartNumberBarcodeBuilder.symbologySettings.any()) {
                        symbologies =
                            this@PartNumberBarcodeBuilder.symbologySettings.toArrayList()
                    }
                    // The map is turned into a single JSON string only when at least one hidden
                    // property was set, so an empty map leaves the native hidden properties
                    // untouched.
                    if (this@PartNumberBarcodeBuilder.hiddenProperties.isNotEmpty()) {
                        setHiddenProperties(
                            this@PartNumberBarcodeBuilder.hiddenProperties.toJsonString()
                        )
                    }
                }.let { PartNumberBarcode(it) }
        }

        override fun getThis(): PartNumberBarcodeBuilder {
            return this
        }
    }
}
