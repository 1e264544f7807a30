/*
 * Converts label data between native types and public wrapper types in both directions. Native
 * captured labels, fields and field definitions are wrapped in new objects, and wrappers are
 * turned back into native objects through _impl(). Each list converter maps every element of an
 * ArrayList into a new List in the same order.
 */
package com.belritra.datacapture.label.internal.sdk

import com.belritra.datacapture.barcode.internal.sdk.BarcodeNativeTypeFactory
import com.belritra.datacapture.core.internal.sdk.CoreNativeTypeFactory
import com.belritra.datacapture.label.LabelFieldDefinitionImpl
import com.belritra.datacapture.label.capture.LabelFieldDefinition
import com.belritra.datacapture.label.data.CapturedLabel
import com.belritra.datacapture.label.data.LabelField
import com.belritra.datacapture.label.internal.module.capture.NativeLabelFieldDefinition
import com.belritra.datacapture.label.internal.module.data.NativeCapturedLabel
import com.belritra.datacapture.label.internal.module.data.NativeLabelField
import com.belritra.datacapture.tools.internal.sdk.ProxyConverter
import com.belritra.datacapture.tools.internal.sdk.ProxyConverterFactory

@ProxyConverterFactory(
    includes = [
        CoreNativeTypeFactory::class,
        BarcodeNativeTypeFactory::class
    ]
)
object LabelNativeTypeFactory {

    @ProxyConverter
    fun convert(source: NativeCapturedLabel) = CapturedLabel(source)

    /**
     * Each call builds new CapturedLabel wrappers, so an empty list gives an empty list.
     */
    @ProxyConverter
    fun convertCapturedLabels(source: ArrayList<NativeCapturedLabel>) =
        source.map { CapturedLabel(it) }

    @ProxyConverter
    fun convert(source: CapturedLabel): NativeCapturedLabel = source._impl()

    @ProxyConverter
    fun convert(source: NativeLabelField) = LabelField(source)

    @ProxyConverter
    fun convertLabelFields(source: ArrayList<NativeLabelField>) =
        source.map { LabelField(it) }

    @ProxyConverter
    fun convert(source: LabelField): NativeLabelField = source._impl()

    /**
     * Unlike the other list converters, this one is an overload of convert. Each element is cast
     * to the LabelFieldDefinition interface, so the result is a List<LabelFieldDefinition> and not
     * a list of the implementation class.
     */
    @ProxyConverter
    fun convert(fieldDefinitions: ArrayList<NativeLabelFieldDefinition>) =
        fieldDefinitions.map {
            LabelFieldDefinitionImpl(
                it
            ) as LabelFieldDefinition
        }
}
