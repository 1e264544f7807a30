/*
 * Checks how label capture settings are assembled and read back, whether built with the
 * labelCaptureSettings DSL, the fluent builders, or loadFromString JSON. Definitions are read back
 * from settings._impl() and wrapped in LabelDefinition, so assertions see the stored state rather
 * than the builders. Other cases cover dotted hidden-property keys becoming nested JSON, later
 * setters replacing earlier values, and the error messages for malformed JSON and for buildFluent
 * without a parent builder.
 */
package com.belritra.datacapture.label

import com.belritra.datacapture.barcode.data.Symbology
import com.belritra.datacapture.core.area.RectangularLocationSelection
import com.belritra.datacapture.core.internal.sdk.extensions.createSdcRect
import com.belritra.datacapture.label.capture.CustomBarcode
import com.belritra.datacapture.label.capture.CustomText
import com.belritra.datacapture.label.capture.DataTypePattern
import com.belritra.datacapture.label.capture.ImeiOneBarcode
import com.belritra.datacapture.label.capture.LabelCaptureSettings
import com.belritra.datacapture.label.capture.LabelDefinition
import com.belritra.datacapture.label.capture.LabelFieldLocation
import com.belritra.datacapture.label.capture.WeightText
import com.belritra.datacapture.label.capture.labelCaptureSettings
import com.belritra.datacapture.label.data.LabelFieldLocationType
import com.belritra.datacapture.label.internal.module.capture.NativeBarcodeField
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LabelSettingsTest {

    /**
     * Rewrites the expected JSON in JSONObject's compact form, so the comparison is about content
     * and not spacing.
     */
    private fun json(text: String) = JSONObject(text).toString()

    @Test
    fun settingsBuiltWithTheDslAndBuildersReadBack() {
        val location = LabelFieldLocation.of(0f, 0f, 0.5f, 1f)
        // This builder is used outside the DSL and added as is. Its location instance is later
        // checked by identity.
        val barcode = CustomBarcode.CustomBarcodeBuilder()
            .setSymbologies(Symbology.EAN13_UPCA, Symbology.CODE128)
            .setPattern(Regex("\\d{13}", RegexOption.IGNORE_CASE))
            .setDataTypePattern(DataTypePattern("ean"))
            .setLocation(location)
            .build("barcode")
        // The DSL and the builders mix: the first label adds fields inside the lambda, and the
        // second is added from a fluent builder chain.
        val settings = labelCaptureSettings {
            label("retail") { label ->
                label.addCustomBarcode(barcode)
                // This is the only optional field. Fields that are given no location get
                // WHOLE_LABEL.
                label.customText("text") { setLocation(LabelFieldLocation.topLeft()); isOptional(true) }
                // With no patterns given, the IMEI field gets a 15-digit pattern and CODE128, and
                // the weight field gets non-empty patterns. The custom text field has no patterns.
                label.imeiOneBarcode("imei")
                label.weightText("weight")
            }
            addLabel(LabelDefinition.builder().addExpiryDateText().buildFluent("expiry").build("second"))
        }
        // getProperty returns each value with its type intact: a string here and an Int for
        // frames.
        settings.setProperty("licensee", "Shop")
        settings.setProperty("frames", 3)
        settings.locationSelection = RectangularLocationSelection(createSdcRect(0f, 0f, 10f, 10f))

        // Definitions come back from the internal store in the order they were added.
        val definitions = settings._impl().labelDefinitions.map { LabelDefinition(it) }
        assertEquals(listOf("retail", "second"), definitions.map { it.name })
        val fields = definitions[0].fields
        assertEquals(listOf("barcode", "text", "imei", "weight"), fields.map { it.name })
        // patterns keeps only the regex source; the IGNORE_CASE option passed with it does not
        // appear.
        assertEquals(listOf("\\d{13}"), fields[0].patterns)
        assertEquals(listOf(false, true, false, false), fields.map { it.isOptional })
        assertEquals(listOf("\\d{15}"), fields[2].patterns)
        assertTrue(fields[3].patterns.isNotEmpty() && fields[1].patterns.isEmpty())
        assertEquals(listOf("expiry"), definitions[1].fields.map { it.name })
        assertEquals(
            listOf(Symbology.EAN13_UPCA, Symbology.CODE128),
            (fields[0]._labelFieldDefinitionImpl() as NativeBarcodeField).symbologies.map { it.symbology }
        )
        assertEquals(listOf(Symbology.EAN13_UPCA, Symbology.CODE128), barcode.symbologies.map { it.symbology })
        assertEquals(listOf("ean"), barcode.dataTypePatterns)
        assertSame(location, barcode.location)
        assertEquals(LabelFieldLocationType.WHOLE_LABEL, CustomText.CustomTextBuilder().build("t").location._impl().type)
        assertEquals(
            LabelFieldLocationType.TOP_LEFT,
            fields[1]._labelFieldDefinitionImpl().location.type
        )
        assertEquals(listOf(Symbology.CODE128), ImeiOneBarcode.ImeiOneBarcodeBuilder().build("i").symbologies.map { it.symbology })
        assertEquals("Shop", settings.getProperty("licensee"))
        assertEquals(3, settings.getProperty("frames"))
        // The public location selection wraps the same internal object that the settings store.
        assertSame(settings.locationSelection!!._locationSelectionImpl(), settings._impl().locationSelection)
    }

    @Test
    fun hiddenPropertiesNestDottedKeysOnFieldsDefinitionsAndSettings() {
        // Each setHiddenProperty applies to the builder it is called on: field, definition or
        // settings. Dots split a key into nested objects, and keys that share a prefix merge into
        // one object.
        val settings = LabelCaptureSettings.builder()
            .addLabel()
            .addWeightText().setHiddenProperty("a.b", 1).setHiddenProperty("a.c", "x").buildFluent("w")
            .setHiddenProperty("d.e.f", true)
            .buildFluent("label")
            .setHiddenProperty("g", 2)
            .build()
        val definition = settings._impl().labelDefinitions.single()
        assertEquals(json("""{"a":{"b":1,"c":"x"}}"""), definition.fieldDefinitions.single().hiddenProperties)
        assertEquals(json("""{"d":{"e":{"f":true}}}"""), definition.hiddenProperties)
        assertEquals(json("""{"g":2}"""), settings._impl().hiddenProperties)
    }

    @Test
    fun settersReplaceEarlierValues() {
        // Every later setter replaces the earlier list instead of appending to it.
        // withHiddenProperties also drops the hidden property set before it.
        val barcode = CustomBarcode.CustomBarcodeBuilder()
            .setPatterns("a", "b").setPattern("c")
            .setSymbologies(Symbology.QR, Symbology.EAN8).setSymbology(Symbology.CODE39)
            .setDataTypePatterns("x", "y").setDataTypePattern(DataTypePattern("z"))
            .setHiddenProperty("h", 1).withHiddenProperties(mapOf("k" to 2))
            .build("b")
        assertEquals(listOf("c"), barcode.patterns)
        assertEquals(listOf(Symbology.CODE39), barcode.symbologies.map { it.symbology })
        assertEquals(listOf("z"), barcode.dataTypePatterns)
        assertEquals(json("""{"k":2}"""), barcode._impl().hiddenProperties)
        val weight = WeightText.WeightTextBuilder().setPatterns("p").build("w")
        assertEquals(listOf("p"), weight.patterns)
    }

    @Test
    fun loadFromStringReadsDefinitionsAndRejectsMalformedJson() {
        // A JSON type name picks the field kind. optional is false unless set. Symbology names
        // such as dataMatrix map to Symbology values. licenseKey and each entry under properties
        // can be read with getProperty.
        val settings = LabelCaptureSettings.loadFromString(
            """{"definitions":[{"name":"l","fields":[
                {"type":"serialNumberBarcode","name":"sn","symbologies":["dataMatrix"],"optional":true},
                {"type":"unitPriceText","name":"price","patterns":["\\d+"]}]}],
               "licenseKey":"key","properties":{"n":4}}"""
        )
        val definition = LabelDefinition(settings._impl().labelDefinitions.single())
        assertEquals(listOf("sn", "price"), definition.fields.map { it.name })
        assertEquals(listOf(true, false), definition.fields.map { it.isOptional })
        assertEquals(listOf("\\d+"), definition.fields[1].patterns)
        assertEquals(
            listOf(Symbology.DATA_MATRIX),
            (definition.fields[0]._labelFieldDefinitionImpl() as NativeBarcodeField).symbologies.map { it.symbology }
        )
        assertEquals("key", settings.getProperty("licenseKey"))
        assertEquals(4, settings.getProperty("n"))

        // Truncated text, an unknown field type, an unknown symbology, and definitions given as an
        // object all raise IllegalArgumentException with the same message prefix.
        for (bad in listOf(
            "{\"definitions\":[",
            """{"definitions":[{"name":"l","fields":[{"type":"noSuchText","name":"x"}]}]}""",
            """{"definitions":[{"name":"l","fields":[{"type":"imeiOneBarcode","name":"x","symbologies":["nope"]}]}]}""",
            """{"definitions":{"name":"l"}}"""
        )) {
            val error = assertThrows(IllegalArgumentException::class.java) { LabelCaptureSettings.loadFromString(bad) }
            assertTrue(error.message!!, error.message!!.startsWith("Invalid label capture settings JSON"))
        }
    }

    @Test
    fun buildFluentWithoutAParentBuilderThrows() {
        // buildFluent needs a parent builder to return to. A standalone field or definition
        // builder has none, so it throws, and the message names the missing parameter.
        val fieldError = assertThrows(IllegalArgumentException::class.java) {
            CustomText.CustomTextBuilder().buildFluent("t")
        }
        assertEquals(
            "The parameter labelDefinitionBuilder of type LabelDefinitionBuilder must not be null.",
            fieldError.message
        )
        val definitionError = assertThrows(IllegalArgumentException::class.java) {
            LabelDefinition.builder().buildFluent("l")
        }
        assertEquals(
            "The parameter labelCaptureSettingsBuilder of type LabelCaptureSettings.Builder must not be null.",
            definitionError.message
        )
    }
}
