/*
 * Defines a label field that reads barcodes, and the shared builder that collects which
 * symbologies such a field accepts. The builder owns one BarcodeCaptureSettings and asks it for
 * the native settings of each requested symbology, switching each one on before storing it.
 * Subclasses read the result through the protected symbologySettings when they build. Every setter
 * replaces the stored list instead of adding to it.
 */
package com.belritra.datacapture.label.capture

import com.belritra.datacapture.barcode.capture.BarcodeCaptureSettings
import com.belritra.datacapture.barcode.capture.SymbologySettings
import com.belritra.datacapture.barcode.data.Symbology
import com.belritra.datacapture.barcode.internal.module.capture.NativeSymbologySettings
import com.belritra.datacapture.label.internal.module.capture.NativeBarcodeField
import com.belritra.datacapture.tools.internal.sdk.ProxyBaseClass

@ProxyBaseClass(NativeBarcodeField::class)
interface BarcodeField : LabelFieldDefinition {

    /**
     * BuilderType is the concrete builder itself, so the setters, which return getThis(), hand
     * back the subclass type and calls can be chained.
     */
    abstract class BarcodeFieldBuilder<BuilderType : BarcodeFieldBuilder<BuilderType, FieldType>, FieldType : BarcodeField>(
        labelDefinitionBuilder: LabelDefinition.LabelDefinitionBuilder?
    ) : LabelFieldDefinition.LabelFieldDefinitionBuilder<BuilderType, FieldType>(labelDefinitionBuilder) {
        private val barcodeCaptureSettings = BarcodeCaptureSettings()
        private var nativeSymbologySettings: Iterable<NativeSymbologySettings> = emptyList()

        /**
         * Reading maps the stored native settings back to their symbologies. Setting fetches and
         * enables the settings for each given symbology at once, since map is eager; an empty
         * iterable leaves the list empty.
         */
        var symbologies: Iterable<Symbology>
            get() = nativeSymbologySettings.map { it.symbology }
            set(value) {
                nativeSymbologySettings = value.map { symbology ->
                    val symbologySettings = barcodeCaptureSettings
                        ._impl()
                        .getSymbologySettings(symbology)
                    symbologySettings.isEnabled = true
                    symbologySettings
                }
            }

        protected var symbologySettings: Iterable<NativeSymbologySettings>
            get() = nativeSymbologySettings
            set(value) { nativeSymbologySettings = value }

        fun setSymbologies(vararg symbologies: Symbology): BuilderType {
            this.symbologies = symbologies.asIterable()
            return getThis()
        }

        /**
         * Only the symbology of the given settings is read, and the stored settings come from this
         * builder's own BarcodeCaptureSettings. So after setSymbologies(A, B), a call with C's
         * settings leaves just C.
         */
        fun setSymbology(symbology: SymbologySettings): BuilderType {
            val symbologySettings = barcodeCaptureSettings
                ._impl()
                .getSymbologySettings(symbology.symbology)
            symbologySettings.isEnabled = true
            nativeSymbologySettings = listOf(
                symbologySettings
            )
            return getThis()
        }

        fun setSymbologies(symbologies: Iterable<Symbology>): BuilderType {
            this.symbologies = symbologies
            return getThis()
        }

        fun setSymbology(symbology: Symbology): BuilderType {
            val symbologySettings = barcodeCaptureSettings
                ._impl()
                .getSymbologySettings(symbology)
            symbologySettings.isEnabled = true
            nativeSymbologySettings = listOf(
                symbologySettings
            )
            return getThis()
        }
    }

    val symbologies: Iterable<SymbologySettings>
}
