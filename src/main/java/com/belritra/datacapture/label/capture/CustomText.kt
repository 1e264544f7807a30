/*
 * Wraps a native custom text field and builds one from a name, patterns, data type patterns and a
 * location. Every read on CustomText is forwarded to a CustomTextProxyAdapter around the native
 * object. Unlike the barcode variant, the native object is created from the name alone. The
 * builder then writes only the values that were set before wrapping the result.
 */
package com.belritra.datacapture.label.capture

import android.graphics.RectF
import com.belritra.datacapture.core.common.geometry.Rect
import com.belritra.datacapture.core.internal.sdk.extensions.orEmpty
import com.belritra.datacapture.core.internal.sdk.extensions.toArrayList
import com.belritra.datacapture.label.internal.module.capture.NativeCustomText
import com.belritra.datacapture.label.internal.module.capture.NativeLabelFieldDefinition
import com.belritra.datacapture.label.internal.sdk.extensions.toJsonString
import com.belritra.datacapture.tools.internal.sdk.NativeImpl
import com.belritra.datacapture.tools.internal.sdk.ProxyFunction
import org.json.JSONException

class CustomText(impl: NativeCustomText) : TextField, CustomTextProxy {

    /**
     * Created once per field; every getter below delegates to it, so they all read the same native
     * object.
     */
    private val proxyAdapter = CustomTextProxyAdapter(impl)

    @NativeImpl
    override fun _impl(): NativeCustomText {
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

    @get:ProxyFunction(nativeName = "isOptional", property = "isOptional")
    override val isOptional: Boolean
        get() = proxyAdapter.isOptional

    class CustomTextBuilder(labelDefinitionBuilder: LabelDefinition.LabelDefinitionBuilder? = null) :
        TextField.TextFieldBuilder<CustomTextBuilder, CustomText>(labelDefinitionBuilder) {

        /**
         * Null means no data type patterns were set, and build then leaves them untouched on the
         * native object; an explicitly set empty list is still passed on.
         */
        private var dataTypePatterns: Iterable<String>? = null
        var location: LabelFieldLocation? = null

        override fun getThis(): CustomTextBuilder {
            return this
        }

        /**
         * Replaces any earlier data type patterns with just this one pattern.
         */
        fun setDataTypePattern(dataTypePattern: DataTypePattern): CustomTextBuilder {
            dataTypePatterns = listOf(dataTypePattern.pattern)

            return this
        }

        fun setDataTypePatterns(vararg dataTypePatterns: String): CustomTextBuilder {
            this.dataTypePatterns = dataTypePatterns.asIterable()

            return this
        }

        fun setDataTypePatterns(dataTypePatterns: Iterable<String>): CustomTextBuilder {
            this.dataTypePatterns = dataTypePatterns

            return this
        }

        /**
         * Each location overload converts its input with LabelFieldLocation.of where needed and
         * replaces the previous location.
         */
        fun setLocation(location: LabelFieldLocation): CustomTextBuilder {
            this.location = location

            return this
        }

        fun setLocation(location: RectF): CustomTextBuilder {
            this.location = LabelFieldLocation.of(location)

            return this
        }

        fun setLocation(left: Float, top: Float, right: Float, bottom: Float): CustomTextBuilder {
            this.location = LabelFieldLocation.of(left, top, right, bottom)

            return this
        }

        fun setLocation(location: Rect): CustomTextBuilder {
            this.location = LabelFieldLocation.of(location)

            return this
        }

        @Throws(JSONException::class)
        override fun build(name: String): CustomText {
            val nativeCustomText = NativeCustomText.create(name)
            // isOptional, patterns and hiddenProperties are inherited builder state. Patterns are
            // written only when there is at least one, so an empty list leaves the native value
            // alone.
            nativeCustomText.isOptional = isOptional

            if (patterns.any()) {
                nativeCustomText.patterns = patterns.toArrayList()
            }
            // Without a location nothing is written here, so the native object keeps the location
            // it was created with.
            this.location?.let {
                nativeCustomText.location = it._impl()
            }

            dataTypePatterns?.let {
                nativeCustomText.setDataTypePatterns(it.toArrayList())
            }

            if (!hiddenProperties.isEmpty()) {
                nativeCustomText.setHiddenProperties(hiddenProperties.toJsonString())
            }

            return CustomText(nativeCustomText)
        }
    }
}
