package com.belritra.datacapture.label.capture

import com.belritra.datacapture.core.area.LocationSelection
import com.belritra.datacapture.label.internal.module.capture.NativeLabelCaptureSettings
import com.belritra.datacapture.label.internal.module.capture.NativeLabelDefinition
import com.belritra.datacapture.label.internal.sdk.extensions.toJsonString
import com.belritra.datacapture.tools.internal.sdk.NativeImpl
import org.json.JSONException

/**
 * The settings used for the [LabelCapture] instances.
 */
class LabelCaptureSettings(impl: NativeLabelCaptureSettings) :
    LabelCaptureSettingsProxy {

    /**
     * This reads proxyAdapter at call time. Calling it from an initializer declared before
     * proxyAdapter would see it still unset.
     */
    @NativeImpl
    override fun _impl(): NativeLabelCaptureSettings = proxyAdapter._impl()

    private val proxyAdapter = LabelCaptureSettingsProxyAdapter(impl)

    /**
     * The getter returns the stored field, not a value read back from native. Setting null stores
     * null and passes null on to native.
     */
    var locationSelection: LocationSelection? = null
        set(locationSelection) {
            field = locationSelection
            _impl().setLocationSelection(
                locationSelection?._locationSelectionImpl()
            )
        }
    /**
     * This is kept only on this Kotlin object and is never sent to native settings.
     */
    private var overlayAnchorToField: String? = null

    /**
     * Any key other than the three named ones is read as a native integer property, so the result
     * type is Any?.
     */
    fun getProperty(key: String) = when (key) {
        "ADVANCED_OVERLAY_ANCHOR_TO_FIELD" ->
            overlayAnchorToField
        "licensee" ->
            _impl().licensee
        "licenseKey" ->
            _impl().licenseKey
        else -> _impl().getIntProperty(key)
    }

    /**
     * For the three named keys, a non-String value throws ClassCastException. For every other key,
     * a value that is not an Int is silently ignored.
     */
    fun setProperty(key: String, value: Any) {
        when (key) {
            "ADVANCED_OVERLAY_ANCHOR_TO_FIELD" ->
                overlayAnchorToField = value as String
            "licensee" ->
                _impl().licensee = value as String
            "licenseKey" ->
                _impl().licenseKey = value as String
            else -> if (value is Int) _impl().setIntProperty(key, value)
        }
    }

    /**
     * Builder for [LabelCaptureSettings].
     */
    @Suppress("TooManyFunctions")
    class LabelCaptureSettingsBuilder internal constructor() {
        /**
         * Definitions are kept in insertion order and handed to native as-is when build is called.
         * Duplicates are not checked.
         */
        internal val _labelDefinitions = ArrayList<NativeLabelDefinition>()
        private var hiddenProperties: MutableMap<String, Any?> = mutableMapOf()

        /**
         * Creates a new [LabelDefinition.LabelDefinitionBuilder] bound to this builder.
         *
         * @return The newly-created LabelDefinitionBuilder.
         */
        fun addLabel(): LabelDefinition.LabelDefinitionBuilder =
            LabelDefinition.LabelDefinitionBuilder(this)

        /**
         * Builds new [LabelCaptureSettings] with the given label definitions and hidden properties.
         *
         * @return A new LabelCaptureSettings instance, which is immutable.
         */
        @Throws(JSONException::class)
        fun build() = if (hiddenProperties.isNotEmpty()) {
            // The native create variant is used only when hidden properties are present.
            // toJsonString may throw JSONException.
            NativeLabelCaptureSettings.create(_labelDefinitions, hiddenProperties.toJsonString())
        } else {
            NativeLabelCaptureSettings.createFromLabelDefinitions(_labelDefinitions)
        }.let { LabelCaptureSettings(it) }

        /**
         * Convenience function to add a custom label without calling [addLabel]
         * and building the label definition yourself.
         *
         * @param name The name of the label
         * @param func the builder callback with
         *  the [LabelDefinition.LabelDefinitionBuilder] as parameter
         */
        @Throws(JSONException::class)
        fun label(
            name: String,
            func:
                (LabelDefinition.LabelDefinitionBuilder) -> Unit
        ) {
            // The builder is bound to this settings builder, so the finished definition belongs to
            // it.
            val builder = LabelDefinition.LabelDefinitionBuilder(this)
            // The callback must run before buildFluent, so that the fields it adds are included.
            func.invoke(builder)
            builder.buildFluent(name)
        }

        /**
         * Replaces the hidden properties with the given key/value pairs.
         *
         * Use a documented hidden property at your own risk and with care.
         *
         * @param hiddenProperties a map of hidden property key/values to set.
         * @return this builder, so that it can be used in a fluent way.
         */
        fun setHiddenProperties(
            hiddenProperties: Map<String, Any?>
        ): LabelCaptureSettingsBuilder {
            // The map is copied, so later changes to the caller's map do not reach the builder.
            // All previously set hidden properties are discarded.
            this.hiddenProperties = hiddenProperties.toMutableMap()
            return this
        }

        /**
         * Add a key/value pair to the hidden properties.
         *
         * Use a documented hidden property at your own risk and with care.
         *
         * @param key the hidden property key
         * @param value the hidden property value
         * @return this builder, so that it can be used in a fluent way.
         */
        fun setHiddenProperty(
            key: String,
            value: Any
        ): LabelCaptureSettingsBuilder {
            // An existing entry with the same key is overwritten.
            hiddenProperties[key] = value
            return this
        }

        /**
         * Adds a new [LabelDefinition]
         *
         * @param label The [LabelDefinition] to add
         *
         * @return this builder, so that it can be used in a fluent way.
         */
        fun addLabel(label: LabelDefinition): LabelCaptureSettingsBuilder {
            // Only the native implementation is stored. Later changes to label do not affect what
            // build uses unless they mutate that same object.
            _labelDefinitions += label._impl()
            return this
        }

    }

    /**
     * Static methods and variables for [LabelCaptureSettings].
     */
    companion object {

        /**
         * Creates a [LabelCaptureSettings.LabelCaptureSettingsBuilder], which can be used to create
         * new [LabelCaptureSettings] instances.
         *
         * @return The newly-created builder instance.
         */
        @JvmStatic
        fun builder(): LabelCaptureSettingsBuilder = LabelCaptureSettingsBuilder()

        /**
         * Creates an instance of LabelCaptureSettings from a string representation.
         *
         * @param string The string representation containing the data required to create the settings.
         * @return A new LabelCaptureSettings instance, initialized based on the data contained in the
         * string.
         */
        @JvmStatic
        fun loadFromString(string: String): LabelCaptureSettings {
            // Parsing and validation of the string happen entirely in native code.
            return NativeLabelCaptureSettings.loadFromString(string).let {
                LabelCaptureSettings(it)
            }
        }
    }
}
