/*
 * Provides the public serial-number barcode field, which sends every accessor to a
 * SerialNumberBarcodeProxyAdapter built around the native object. The constructor is internal, so
 * outside code gets instances through the nested builder. Its build(name) creates the native
 * field, copies the configured options onto it and then wraps it.
 */
package com.belritra.datacapture.label.capture

import com.belritra.datacapture.barcode.capture.SymbologySettings
import com.belritra.datacapture.core.internal.sdk.extensions.toArrayList
import com.belritra.datacapture.label.internal.module.capture.NativeLabelFieldDefinition
import com.belritra.datacapture.label.internal.module.capture.NativeSerialNumberBarcode
import com.belritra.datacapture.label.internal.sdk.extensions.toJsonString
import com.belritra.datacapture.tools.internal.sdk.NativeImpl
import com.belritra.datacapture.tools.internal.sdk.ProxyFunction

class SerialNumberBarcode internal constructor(
    impl: NativeSerialNumberBarcode
) : SerialNumberBarcodeProxy, BarcodeField {

    /**
     * Sole holder of the native object; each member below reads through it rather than keeping its
     * own copy.
     */
    private val proxyAdapter = SerialNumberBarcodeProxyAdapter(impl)

    @NativeImpl override fun _impl(): NativeSerialNumberBarcode = proxyAdapter._impl()
    @NativeImpl override fun _labelFieldDefinitionImpl(): NativeLabelFieldDefinition =
        proxyAdapter._labelFieldDefinitionImpl()

    @ProxyFunction("getPatterns", "patterns")
    override val patterns: List<String> get() = proxyAdapter.patterns
    override val symbologies: List<SymbologySettings>
        get() = proxyAdapter.symbologies
    @ProxyFunction("getName", "name")
    override val name: String get() = proxyAdapter.name
    @ProxyFunction("isOptional", "isOptional")
    override val isOptional: Boolean get() = proxyAdapter.isOptional

    /**
     * The builder for the SerialNumberBarcode class. You can use this class to configure the barcode field
     * before adding it to a LabelDefinition.
     */
    class SerialNumberBarcodeBuilder @JvmOverloads constructor(
        labelDefinitionBuilder: LabelDefinition.LabelDefinitionBuilder? = null
    ) : BarcodeField.BarcodeFieldBuilder<
            SerialNumberBarcodeBuilder,
            SerialNumberBarcode>(labelDefinitionBuilder) {

        /**
         * Supplies the concrete builder type that BarcodeFieldBuilder's self-type parameter names.
         */
        override fun getThis(): SerialNumberBarcodeBuilder = this

        /**
         * Every call creates a fresh native field, so building twice yields two independent
         * SerialNumberBarcode objects.
         */
        override fun build(name: String): SerialNumberBarcode =
            NativeSerialNumberBarcode.create(name).apply {
                // Copied unconditionally, so a false value is written as well.
                isOptional =
                    this@SerialNumberBarcodeBuilder.isOptional
                // Only non-empty lists are written; an empty builder list leaves the value set by
                // the native create untouched.
                if (this@SerialNumberBarcodeBuilder.patterns.any()) {
                    patterns = this@SerialNumberBarcodeBuilder.patterns.toArrayList()
                }
                // The same rule holds for symbology settings: an empty list writes nothing.
                if (symbologySettings.any()) {
                    symbologies = symbologySettings.toArrayList()
                }
                // Hidden properties are serialised into one JSON string and set only when at least
                // one exists.
                if (!this@SerialNumberBarcodeBuilder.hiddenProperties.isEmpty()) {
                    setHiddenProperties(this@SerialNumberBarcodeBuilder.hiddenProperties.toJsonString())
                }
            }.let { SerialNumberBarcode(it) }
    }
}
