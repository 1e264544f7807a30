/*
 * Declares the view a CustomBarcode gives of its native field: accessors for the native objects,
 * plus name, patterns, optional flag and location, each tagged with the native getter it maps to.
 * Of the members declared here, only symbologies has a body, so implementers inherit it.
 */
package com.belritra.datacapture.label.capture

import com.belritra.datacapture.barcode.capture.SymbologySettings
import com.belritra.datacapture.barcode.internal.sdk.BarcodeNativeTypeFactory
import com.belritra.datacapture.label.internal.module.capture.NativeCustomBarcode
import com.belritra.datacapture.label.internal.module.capture.NativeLabelFieldDefinition
import com.belritra.datacapture.tools.internal.sdk.NativeImpl
import com.belritra.datacapture.tools.internal.sdk.ProxyAdapter
import com.belritra.datacapture.tools.internal.sdk.ProxyFunction

@ProxyAdapter(NativeCustomBarcode::class)
interface CustomBarcodeProxy : BarcodeField {
    @NativeImpl
    fun _impl(): NativeCustomBarcode

    override val symbologies: List<SymbologySettings>
        get() = this._impl()
            .symbologies
            .map {
                // Each native setting is turned into a SymbologySettings on every read. Nothing is
                // cached, so the result follows the native object's current settings.
                BarcodeNativeTypeFactory.convert(it)
            }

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
