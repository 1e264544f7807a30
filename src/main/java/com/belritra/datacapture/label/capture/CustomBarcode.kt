/*
 * Wraps a native custom barcode field and builds one from a name, symbologies, patterns, data type
 * patterns and a location. Every read on CustomBarcode is forwarded to a CustomBarcodeProxyAdapter
 * around the native object. The builder writes to the native object only the values that were set
 * and then wraps it. At that point the adapter fills in a whole-label location if none was given.
 */
package com.belritra.datacapture.label.capture

import android.graphics.RectF
import com.belritra.datacapture.barcode.capture.SymbologySettings
import com.belritra.datacapture.core.common.geometry.Rect
import com.belritra.datacapture.core.internal.sdk.extensions.orEmpty
import com.belritra.datacapture.core.internal.sdk.extensions.toArrayList
import com.belritra.datacapture.label.internal.module.capture.NativeCustomBarcode
import com.belritra.datacapture.label.internal.module.capture.NativeLabelFieldDefinition
import com.belritra.datacapture.label.internal.sdk.extensions.toJsonString
import com.belritra.datacapture.tools.internal.sdk.NativeImpl
import com.belritra.datacapture.tools.internal.sdk.ProxyFunction
import org.json.JSONException

class CustomBarcode(impl: NativeCustomBarcode) : BarcodeField, CustomBarcodeProxy {

    /**
     * Created once per field; every getter below delegates to it, so they all read the same native
     * object.
     */
    private val proxyAdapter = CustomBarcodeProxyAdapter(impl)

    @NativeImpl
    override fun _impl(): NativeCustomBarcode {
        return proxyAdapter._impl()
    }

    @NativeImpl
    override fun _labelFieldDefinitionImpl(): NativeLabelFieldDefinition {
        return proxyAdapter._labelFieldDefinitionImpl()
    }

    /**
     * A missing native list is read as empty, so callers never see null here.
     */
    val dataTypePatterns: List<String>
        get() = _impl().dataTypePatterns.orEmpty()

    @get:ProxyFunction(nativeName = "getLocation", property = "location")
    override val location: LabelFieldLocation
        get() = proxyAdapter.location

    @get:ProxyFunction(nativeName = "getName", property = "name")
    override val name: String
        get() = proxyAdapter.name

    @get:ProxyFunction(nativeName = "getPatterns", property = "patterns")
    override val patterns: List<String>
        get() = proxyAdapter.patterns

    /**
     * Each read converts the native settings anew through the proxy's default getter, so two reads
     * give separate lists.
     */
    override val symbologies: List<SymbologySettings>
        get() = proxyAdapter.symbologies

    @get:ProxyFunction(nativeName = "isOptional", property = "isOptional")
    override val isOptional: Boolean
        get() = proxyAdapter.isOptional

    class CustomBarcodeBuilder(labelDefinitionBuilder: LabelDefinition.LabelDefinitionBuilder? = null) :
        BarcodeField.BarcodeFieldBuilder<CustomBarcodeBuilder, CustomBarcode>(labelDefinitionBuilder) {

        /**
         * Null means no data type patterns were set, and build then leaves them untouched on the
         * native object; an explicitly set empty list is still passed on.
         */
        private var dataTypePatterns: Iterable<String>? = null
        var location: LabelFieldLocation? = null

        override fun getThis(): CustomBarcodeBuilder {
            return this
        }

        /**
         * Replaces any earlier data type patterns with just this one pattern.
         */
        fun setDataTypePattern(dataTypePattern: DataTypePattern): CustomBarcodeBuilder {
            dataTypePatterns = listOf(dataTypePattern.pattern)

            return this
        }

        fun setDataTypePatterns(vararg dataTypePatterns: String): CustomBarcodeBuilder {
            this.dataTypePatterns = dataTypePatterns.asIterable()

            return this
        }

        fun setDataTypePatterns(dataTypePatterns: Iterable<String>): CustomBarcodeBuilder {
            this.dataTypePatterns = dataTypePatterns

            return this
        }

        /**
         * Each location overload converts its input with LabelFieldLocation.of where needed and
         * replaces the previous location.
         */
        fun setLocation(location: LabelFieldLocation): CustomBarcodeBuilder {
            this.location = location

            return this
        }

        fun setLocation(location: RectF): CustomBarcodeBuilder {
            this.location = LabelFieldLocation.of(location)

            return this
        }

        fun setLocation(left: Float, top: Float, right: Float, bottom: Float): CustomBarcodeBuilder {
            this.location = LabelFieldLocation.of(left, top, right, bottom)

            return this
        }

        fun setLocation(location: Rect): CustomBarcodeBuilder {
            this.location = LabelFieldLocation.of(location)

            return this
        }

        @Throws(JSONException::class)
        override fun build(name: String): CustomBarcode {
            val nativeCustomBarcode = NativeCustomBarcode.create(
                name,
                symbologySettings.toArrayList()
            )
            // isOptional, patterns and hiddenProperties are inherited builder state. Patterns are
            // written only when there is at least one, so an empty list leaves the native value
            // alone.
            nativeCustomBarcode.isOptional = isOptional

            if (patterns.any()) {
                nativeCustomBarcode.patterns = patterns.toArrayList()
            }

            // Left unset, the native location stays null here, and the adapter made by the
            // constructor below sets it to the whole label.
            this.location?.let {
                nativeCustomBarcode.location = it._impl()
            }

            dataTypePatterns?.let {
                nativeCustomBarcode.setDataTypePatterns(it.toArrayList())
            }

            if (!hiddenProperties.isEmpty()) {
                nativeCustomBarcode.setHiddenProperties(hiddenProperties.toJsonString())
            }

            return CustomBarcode(nativeCustomBarcode)
        }
    }
}
