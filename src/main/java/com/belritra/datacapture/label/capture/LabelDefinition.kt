/*
 * Wraps a native label definition and provides a builder for assembling one from field
 * definitions. Field definitions collect in the builder's list; build unwraps each to its native
 * form, creates the native definition, and then attaches any hidden properties as a JSON string.
 * The builder can be nested in a LabelCaptureSettings builder, where buildFluent pushes the
 * finished native definition into that builder and hands it back for further chaining. The Kotlin
 * DSL methods create a field builder with this builder as parent, run the caller's block on it,
 * and finish it with buildFluent.
 */
package com.belritra.datacapture.label.capture

import com.belritra.datacapture.core.internal.sdk.extensions.toArrayList
import com.belritra.datacapture.label.internal.module.capture.NativeLabelDefinition
import com.belritra.datacapture.label.internal.sdk.extensions.toJsonString
import com.belritra.datacapture.tools.internal.sdk.NativeImpl
import com.belritra.datacapture.tools.internal.sdk.ProxyFunction

class LabelDefinition(impl: NativeLabelDefinition) : LabelDefinitionProxy {

  /**
   * Every public property and _impl reads through this adapter, so the class keeps no copy of the
   * name or fields itself.
   */
  private val proxyAdapter: LabelDefinitionProxyAdapter = LabelDefinitionProxyAdapter(impl)

  /**
   * Each field is unwrapped to its native object before the native create call, keeping the list's
   * order; the wrappers themselves are not passed on.
   */
  private constructor(name: String, fields: List<LabelFieldDefinition>) :
    this(
      NativeLabelDefinition.create(
        name,
        fields.map { it._labelFieldDefinitionImpl() }.toArrayList()
      )
    )

  @NativeImpl
  override fun _impl(): NativeLabelDefinition = proxyAdapter._impl()

  /**
   * Both getters delegate to the adapter, which maps each one to the native getter named in its
   * annotation.
   */
  @get:ProxyFunction(nativeName = "getFieldDefinitions", property = "fields")
  override val fields: List<LabelFieldDefinition>
    get() = proxyAdapter.fields

  @get:ProxyFunction(nativeName = "getName", property = "name")
  override val name: String
    get() = proxyAdapter.name

  companion object {
    @JvmStatic
    fun builder(): LabelDefinitionBuilder = LabelDefinitionBuilder()

    /**
     * Public entry point to the private constructor; the builder's build also goes through here.
     */
    @JvmStatic
    fun create(
      name: String,
      fields: List<LabelFieldDefinition>
    ): LabelDefinition = LabelDefinition(name, fields)
  }

  /**
   * A null settings builder is allowed, but then only build can be used; buildFluent fails.
   */
  @Suppress("unused")
  class LabelDefinitionBuilder(
    private val labelCaptureSettingsBuilder: LabelCaptureSettings.LabelCaptureSettingsBuilder? = null
  ) {

    /**
     * Fields are appended in call order, and the same field may be added twice, since nothing
     * checks for duplicates.
     */
    internal val _fieldDefinitions = ArrayList<LabelFieldDefinition>()
    /**
     * Kept only on the Kotlin side until build, which serialises it; changes made after a build do
     * not reach definitions already built.
     */
    private var hiddenProperties: MutableMap<String, Any> = mutableMapOf()

    /**
     * JvmSynthetic hides these parameterless starters from Java, which uses the overloads that
     * take a finished field instead.
     */
    @JvmSynthetic
    fun addCustomBarcode(): CustomBarcode.CustomBarcodeBuilder = CustomBarcode.CustomBarcodeBuilder(this)

    @JvmSynthetic
    fun addCustomText(): CustomText.CustomTextBuilder = CustomText.CustomTextBuilder(this)

    @JvmSynthetic
    fun addExpiryDateText(): ExpiryDateText.ExpiryDateTextBuilder = ExpiryDateText.ExpiryDateTextBuilder(this)

    @JvmSynthetic
    fun addImeiOneBarcode(): ImeiOneBarcode.ImeiOneBarcodeBuilder = ImeiOneBarcode.ImeiOneBarcodeBuilder(this)

    @JvmSynthetic
    fun addImeiTwoBarcode(): ImeiTwoBarcode.ImeiTwoBarcodeBuilder = ImeiTwoBarcode.ImeiTwoBarcodeBuilder(this)

    @JvmSynthetic
    fun addPackingDateText(): PackingDateText.PackingDateTextBuilder = PackingDateText.PackingDateTextBuilder(this)

    @JvmSynthetic
    fun addPartNumberBarcode(): PartNumberBarcode.PartNumberBarcodeBuilder = PartNumberBarcode.PartNumberBarcodeBuilder(this)

    @JvmSynthetic
    fun addSerialNumberBarcode(): SerialNumberBarcode.SerialNumberBarcodeBuilder = SerialNumberBarcode.SerialNumberBarcodeBuilder(this)

    @JvmSynthetic
    fun addTotalPriceText(): TotalPriceText.TotalPriceTextBuilder = TotalPriceText.TotalPriceTextBuilder(this)

    @JvmSynthetic
    fun addUnitPriceText(): UnitPriceText.UnitPriceTextBuilder = UnitPriceText.UnitPriceTextBuilder(this)

    @JvmSynthetic
    fun addWeightText(): WeightText.WeightTextBuilder = WeightText.WeightTextBuilder(this)

    /**
     * May be called repeatedly, and each call creates a new native definition from the list as it
     * stands; an empty list is passed on unchanged.
     */
    fun build(name: String): LabelDefinition = create(name, _fieldDefinitions)
      .also { labelDefinition ->
        if (hiddenProperties.isNotEmpty()) {
          // Skipped when the map is empty, so the native setter is called only if at least one
          // hidden property was set.
          labelDefinition._impl()
            .setHiddenProperties(hiddenProperties.toJsonString())
        }
      }

    fun buildFluent(name: String): LabelCaptureSettings.LabelCaptureSettingsBuilder {
      // Throws IllegalArgumentException with this message when the builder was made without a
      // parent settings builder.
      requireNotNull(labelCaptureSettingsBuilder) {
        "The parameter labelCaptureSettingsBuilder of type LabelCaptureSettings.Builder must not be null."
      }
      // The settings builder stores the native object, not the LabelDefinition wrapper.
      labelCaptureSettingsBuilder._labelDefinitions
        .add(build(name)._impl())
      // Returning the parent lets a chain continue configuring the settings after this definition
      // is finished.
      return labelCaptureSettingsBuilder
    }

    /**
     * Unlike most of the DSL methods below, customBarcode and customText have no default block, so
     * callers must supply one.
     */
    @JvmSynthetic
    fun customBarcode(
      name: String,
      buildBlock: CustomBarcode.CustomBarcodeBuilder.() -> Unit
    ) {
      // The built field is discarded here; any effect on this builder's field list comes through
      // the field builder's buildFluent, since the field builder holds this builder as its parent.
      CustomBarcode.CustomBarcodeBuilder(this)
        .apply(buildBlock)
        .buildFluent(name)
    }

    @JvmSynthetic
    fun customText(
      name: String,
      buildBlock: CustomText.CustomTextBuilder.() -> Unit
    ) {
      CustomText.CustomTextBuilder(this)
        .apply(buildBlock)
        .buildFluent(name)
    }

    @JvmSynthetic
    fun expiryDateText(
      name: String,
      buildBlock: ExpiryDateText.ExpiryDateTextBuilder.() -> Unit = {}
    ) {
      ExpiryDateText.ExpiryDateTextBuilder(this)
        .apply(buildBlock)
        .buildFluent(name)
    }

    @JvmSynthetic
    fun imeiOneBarcode(
      name: String,
      buildBlock: ImeiOneBarcode.ImeiOneBarcodeBuilder.() -> Unit = {}
    ) {
      ImeiOneBarcode.ImeiOneBarcodeBuilder(this)
        .apply(buildBlock)
        .buildFluent(name)
    }

    @JvmSynthetic
    fun imeiTwoBarcode(
      name: String,
      buildBlock: ImeiTwoBarcode.ImeiTwoBarcodeBuilder.() -> Unit = {}
    ) {
      ImeiTwoBarcode.ImeiTwoBarcodeBuilder(this)
        .apply(buildBlock)
        .buildFluent(name)
    }

    @JvmSynthetic
    fun packingDateText(
      name: String,
      buildBlock: PackingDateText.PackingDateTextBuilder.() -> Unit = {}
    ) {
      PackingDateText.PackingDateTextBuilder(this)
        .apply(buildBlock)
        .buildFluent(name)
    }

    @JvmSynthetic
    fun partNumberBarcode(
      name: String,
      buildBlock: PartNumberBarcode.PartNumberBarcodeBuilder.() -> Unit = {}
    ) {
      PartNumberBarcode.PartNumberBarcodeBuilder(this)
        .apply(buildBlock)
        .buildFluent(name)
    }

    @JvmSynthetic
    fun serialNumberBarcode(
      name: String,
      buildBlock: SerialNumberBarcode.SerialNumberBarcodeBuilder.() -> Unit = {}
    ) {
      SerialNumberBarcode.SerialNumberBarcodeBuilder(this)
        .apply(buildBlock)
        .buildFluent(name)
    }

    /**
     * Replaces the whole map with a mutable copy, dropping earlier setHiddenProperty entries and
     * isolating later changes from the caller's map.
     */
    fun setHiddenProperties(hiddenProperties: Map<String, Any>): LabelDefinitionBuilder = apply {
      this.hiddenProperties = hiddenProperties.toMutableMap()
    }

    /**
     * A repeated key overwrites the earlier value.
     */
    fun setHiddenProperty(key: String, value: Any): LabelDefinitionBuilder = apply {
      hiddenProperties[key] = value
    }

    @JvmSynthetic
    fun totalPriceText(
      name: String,
      buildBlock: TotalPriceText.TotalPriceTextBuilder.() -> Unit = {}
    ) {
      TotalPriceText.TotalPriceTextBuilder(this)
        .apply(buildBlock)
        .buildFluent(name)
    }

    @JvmSynthetic
    fun unitPriceText(
      name: String,
      buildBlock: UnitPriceText.UnitPriceTextBuilder.() -> Unit = {}
    ) {
      UnitPriceText.UnitPriceTextBuilder(this)
        .apply(buildBlock)
        .buildFluent(name)
    }

    @JvmSynthetic
    fun weightText(
      name: String,
      buildBlock: WeightText.WeightTextBuilder.() -> Unit = {}
    ) {
      WeightText.WeightTextBuilder(this)
        .apply(buildBlock)
        .buildFluent(name)
    }

    /**
     * The overloads from here on take finished fields, append them directly and return this
     * builder, so calls can be chained from Java.
     */
    fun addCustomBarcode(
      barcode: CustomBarcode
    ): LabelDefinitionBuilder = apply { _fieldDefinitions.add(barcode) }

    fun addCustomText(
      text: CustomText
    ): LabelDefinitionBuilder = apply { _fieldDefinitions.add(text) }

    fun addExpiryDateText(
      text: ExpiryDateText
    ): LabelDefinitionBuilder = apply { _fieldDefinitions.add(text) }

    fun addImeiOneBarcode(
      barcode: ImeiOneBarcode
    ): LabelDefinitionBuilder = apply { _fieldDefinitions.add(barcode) }

    fun addImeiTwoBarcode(
      barcode: ImeiTwoBarcode
    ): LabelDefinitionBuilder = apply { _fieldDefinitions.add(barcode) }

    fun addPackingDateText(
      text: PackingDateText
    ): LabelDefinitionBuilder = apply { _fieldDefinitions.add(text) }

    fun addPartNumberBarcode(
      barcode: PartNumberBarcode
    ): LabelDefinitionBuilder = apply { _fieldDefinitions.add(barcode) }

    fun addSerialNumberBarcode(
      barcode: SerialNumberBarcode
    ): LabelDefinitionBuilder = apply { _fieldDefinitions.add(barcode) }

    fun addTotalPriceText(
      text: TotalPriceText
    ): LabelDefinitionBuilder = apply { _fieldDefinitions.add(text) }

    fun addUnitPriceText(
      text: UnitPriceText
    ): LabelDefinitionBuilder = apply { _fieldDefinitions.add(text) }

    fun addWeightText(
      text: WeightText
    ): LabelDefinitionBuilder = apply { _fieldDefinitions.add(text) }
  }
}
