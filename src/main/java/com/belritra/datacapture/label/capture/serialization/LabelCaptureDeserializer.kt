/*
 * Deserializes label capture modes, settings, and basic and advanced overlays from JSON by handing
 * each call to a native deserializer through a proxy adapter. A nested Helper creates and patches
 * the Kotlin-side objects the deserializer asks for. The constructor builds the native
 * deserializer from the location selection and viewfinder sub-deserializers, and the Helper later
 * reads their last stored values and copies them onto settings and basic overlays. Deserialization
 * events come back through a weakly referencing forwarder that passes them to the public listener
 * property. Each public fromJson method runs its proxied call first and then clears the helper.
 */
package com.belritra.datacapture.label.capture.serialization

import com.belritra.datacapture.core.area.serialization.LocationSelectionDeserializer
import com.belritra.datacapture.core.capture.DataCaptureContext
import com.belritra.datacapture.core.capture.serialization.DataCaptureDeserializerHelper
import com.belritra.datacapture.core.capture.serialization.DataCaptureModeDeserializer
import com.belritra.datacapture.core.internal.module.serialization.NativeDataCaptureModeDeserializer
import com.belritra.datacapture.core.internal.sdk.annotations.Mockable
import com.belritra.datacapture.core.internal.sdk.area.NoLocationSelection
import com.belritra.datacapture.core.internal.sdk.ui.viewfinder.NoViewfinder
import com.belritra.datacapture.core.json.JsonValue
import com.belritra.datacapture.core.source.CameraSettings
import com.belritra.datacapture.core.ui.DataCaptureView
import com.belritra.datacapture.core.ui.viewfinder.serialization.ViewfinderDeserializer
import com.belritra.datacapture.label.capture.LabelCapture
import com.belritra.datacapture.label.capture.LabelCaptureSettings
import com.belritra.datacapture.label.internal.module.serialization.NativeLabelCaptureDeserializer
import com.belritra.datacapture.label.ui.overlay.LabelCaptureAdvancedOverlay
import com.belritra.datacapture.label.ui.overlay.LabelCaptureBasicOverlay
import com.belritra.datacapture.tools.internal.sdk.NativeImpl
import com.belritra.datacapture.tools.internal.sdk.ProxyFunction
import com.belritra.datacapture.tools.internal.sdk.ProxyGetter
import com.belritra.datacapture.tools.internal.sdk.ProxyGetterKind
import com.belritra.datacapture.tools.internal.sdk.ProxySetter
import java.lang.ref.WeakReference

/**
 * Both sub-deserializers stay as internal fields because the Helper reaches them through a weak
 * reference to this object to read their last results.
 */
@Mockable
class LabelCaptureDeserializer(
    internal val locationSelectionDeserializer: LocationSelectionDeserializer,
    internal val viewfinderDeserializer: ViewfinderDeserializer,
    impl: NativeLabelCaptureDeserializer = NativeLabelCaptureDeserializer.create(
        locationSelectionDeserializer._impl(),
        viewfinderDeserializer._impl()
    )
) : DataCaptureModeDeserializer, LabelCaptureDeserializerProxy {

    /**
     * The no-argument form creates fresh location selection and viewfinder deserializers, which
     * the default impl argument then wraps.
     */
    constructor() : this(LocationSelectionDeserializer(), ViewfinderDeserializer())

    /**
     * Every proxied override below forwards to this adapter, so it has to exist before any of them
     * runs, including the calls later in init.
     */
    private val proxyAdapter: LabelCaptureDeserializerProxyAdapter

    init {
        // This is assigned first because _setDeserializer on the next line forwards to
        // proxyAdapter and would otherwise touch an uninitialised property.
        proxyAdapter = LabelCaptureDeserializerProxyAdapter(impl)

        _setDeserializer(this)
        // The Helper is set on the adapter directly, not through the _helper setter, though both
        // paths end at proxyAdapter._helper.
        proxyAdapter._helper = Helper(this)

        // The WeakListener inside this adapter refers to the deserializer only weakly and reads
        // listener each time an event fires, so callers can replace listener without registering
        // again.
        impl.setListener(
            LabelCaptureDeserializerListenerReversedAdapter(
                WeakListener(this),
                this
            )
        )
    }

    // region Helper
    class Helper(owner: LabelCaptureDeserializer) :
        LabelCaptureDeserializerHelper, DataCaptureDeserializerHelper {

        /**
         * The reference is weak so the Helper does not by itself keep its owner alive. Methods
         * using ?. below skip their work once the owner is collected, and those using !! throw
         * NullPointerException.
         */
        private val proxy = WeakReference(owner)

        /**
         * Does nothing, so no JSON property is copied onto an advanced overlay here.
         */
        override fun updateAdvancedOverlayFromJson(
            overlay: LabelCaptureAdvancedOverlay,
            json: JsonValue
        ) {
            // no-op
        }

        override fun createAdvancedOverlay(mode: LabelCapture): LabelCaptureAdvancedOverlay {
            // Builds a fresh overlay for the mode; unlike createBasicOverlay, it does not touch
            // the viewfinder deserializer.
            return LabelCaptureAdvancedOverlay.newInstance(mode, null)
        }

        /**
         * The added flag sets the direction: true attaches the overlay to the view and false
         * detaches it. The basic overlay variant below works the same way.
         */
        override fun changeAdvancedOverlayAddedToView(
            overlay: LabelCaptureAdvancedOverlay,
            view: DataCaptureView,
            added: Boolean
        ) {
            if (added) {
                view.addOverlay(overlay)
            } else {
                view.removeOverlay(overlay)
            }
        }

        /**
         * If the owner is gone or no viewfinder is returned, the overlay keeps its current
         * viewfinder. A NoViewfinder result clears it to null, and any other viewfinder is
         * assigned as is.
         */
        override fun updateBasicOverlayFromJson(
            overlay: LabelCaptureBasicOverlay,
            json: JsonValue
        ) {
            // The annotation silences the compiler's useless-is-check warning raised for the when
            // branch below.
            @Suppress("USELESS_IS_CHECK")
            proxy.get()
                ?.viewfinderDeserializer
                ?._getAndResetLastViewfinder()
                ?.let { viewfinder ->
                    overlay.viewfinder = when (viewfinder) {
                        is NoViewfinder -> null
                        else -> viewfinder
                    }
                }
        }

        /**
         * The viewfinder result is discarded, so the call is made only for its effect on the state
         * stored in viewfinderDeserializer.
         */
        override fun createBasicOverlay(mode: LabelCapture): LabelCaptureBasicOverlay {
            // Unlike updateBasicOverlayFromJson, this throws NullPointerException if the owning
            // deserializer has been collected.
            val deserializer = proxy.get()!!
            deserializer.viewfinderDeserializer._getAndResetLastViewfinder()
            return LabelCaptureBasicOverlay.newInstance(mode, null)
        }

        override fun changeBasicOverlayAddedToView(
            overlay: LabelCaptureBasicOverlay,
            view: DataCaptureView,
            added: Boolean
        ) {
            if (added) {
                view.addOverlay(overlay)
            } else {
                view.removeOverlay(overlay)
            }
        }

        /**
         * Does nothing, so a mode passed here is left as the native deserializer made it.
         */
        override fun updateModeFromJson(mode: LabelCapture, json: JsonValue) {
            // no-op
        }

        @Throws(
            IllegalAccessException::class,
            InstantiationException::class,
            NoSuchMethodException::class
        )
        /**
         * Parses defaultSettings into LabelCaptureSettings, then builds the mode for the given
         * context with them. The declared reflection exceptions match the interface.
         */
        override fun createMode(
            dataCaptureContext: DataCaptureContext,
            defaultSettings: String
        ): LabelCapture {
            return LabelCapture.forDataCaptureContext(
                dataCaptureContext,
                LabelCaptureSettings.loadFromString(defaultSettings)
            )
        }

        override fun createRecommendedCameraSettings(): CameraSettings {
            return LabelCapture.createRecommendedCameraSettings()
        }

        /**
         * Works like updateBasicOverlayFromJson for location selection. No returned value leaves
         * settings.locationSelection unchanged, NoLocationSelection clears it to null, and any
         * other value is assigned. Here a collected owner throws instead of being skipped.
         */
        override fun updateSettingsFromJson(settings: LabelCaptureSettings, json: JsonValue) {
            proxy.get()!!
                .locationSelectionDeserializer
                ._getAndResetLastLocationSelection()
                ?.let { locationSelection ->
                    settings.locationSelection = when (locationSelection) {
                        is NoLocationSelection -> null
                        else -> locationSelection
                    }
                }
        }

        /**
         * Reads the location selection deserializer's stored value and discards it, then returns
         * fresh settings parsed from defaultSettings.
         */
        override fun createSettings(defaultSettings: String): LabelCaptureSettings {
            proxy.get()!!
                .locationSelectionDeserializer
                ._getAndResetLastLocationSelection()

            return LabelCaptureSettings.loadFromString(defaultSettings)
        }

        override fun applySettings(mode: LabelCapture, settings: LabelCaptureSettings) {
            mode.applySettings(settings)
        }

        /**
         * Does nothing, but each public fromJson method still calls it, so a replacement helper
         * set through _helper gets a hook after every parse.
         */
        override fun clear() {
            // no-op
        }
    }
    // endregion

    // region Listener
    private class WeakListener(
        owner: LabelCaptureDeserializer
    ) : LabelCaptureDeserializerListener {

        /**
         * Once the owner is collected, every event below is dropped.
         */
        private val proxy = WeakReference(owner)

        /**
         * Each callback looks up the owner's listener at call time and passes the arguments on
         * unchanged; a null owner or a null listener drops the event silently.
         */
        override fun onModeDeserializationStarted(
            deserializer: LabelCaptureDeserializer,
            mode: LabelCapture,
            json: JsonValue
        ) {
            proxy.get()?.listener?.onModeDeserializationStarted(
                deserializer,
                mode,
                json
            )
        }

        override fun onModeDeserializationFinished(
            deserializer: LabelCaptureDeserializer,
            mode: LabelCapture,
            json: JsonValue
        ) {
            proxy.get()?.listener?.onModeDeserializationFinished(
                deserializer,
                mode,
                json
            )
        }

        override fun onAdvancedOverlayDeserializationStarted(
            deserializer: LabelCaptureDeserializer,
            overlay: LabelCaptureAdvancedOverlay,
            json: JsonValue
        ) {
            proxy.get()?.listener?.onAdvancedOverlayDeserializationStarted(
                deserializer,
                overlay,
                json
            )
        }

        override fun onAdvancedOverlayDeserializationFinished(
            deserializer: LabelCaptureDeserializer,
            overlay: LabelCaptureAdvancedOverlay,
            json: JsonValue
        ) {
            proxy.get()?.listener?.onAdvancedOverlayDeserializationFinished(
                deserializer,
                overlay,
                json
            )
        }

        override fun onBasicOverlayDeserializationStarted(
            deserializer: LabelCaptureDeserializer,
            overlay: LabelCaptureBasicOverlay,
            json: JsonValue
        ) {
            proxy.get()?.listener?.onBasicOverlayDeserializationStarted(
                deserializer,
                overlay,
                json
            )
        }

        override fun onBasicOverlayDeserializationFinished(
            deserializer: LabelCaptureDeserializer,
            overlay: LabelCaptureBasicOverlay,
            json: JsonValue
        ) {
            proxy.get()?.listener?.onBasicOverlayDeserializationFinished(
                deserializer,
                overlay,
                json
            )
        }

        override fun onSettingsDeserializationStarted(
            deserializer: LabelCaptureDeserializer,
            settings: LabelCaptureSettings,
            json: JsonValue
        ) {
            proxy.get()?.listener?.onSettingsDeserializationStarted(deserializer, settings, json)
        }

        override fun onSettingsDeserializationFinished(
            deserializer: LabelCaptureDeserializer,
            settings: LabelCaptureSettings,
            json: JsonValue
        ) {
            proxy.get()?.listener?.onSettingsDeserializationFinished(deserializer, settings, json)
        }
    }
    // endregion

    var listener: LabelCaptureDeserializerListener? = null

    /**
     * Runs the proxied _modeFromJson and then clears the helper. The clear runs only when parsing
     * returns normally, because also is skipped if _modeFromJson throws.
     */
    fun modeFromJson(
        dataCaptureContext: DataCaptureContext,
        jsonData: String
    ): LabelCapture {
        return _modeFromJson(dataCaptureContext, jsonData).also { _helper.clear() }
    }

    /**
     * Follows the same pattern as modeFromJson: the proxied call, then _helper.clear() only on
     * success.
     */
    fun settingsFromJson(jsonData: String): LabelCaptureSettings {
        return _settingsFromJson(jsonData).also { _helper.clear() }
    }

    /**
     * Follows the same pattern: the advanced overlay is parsed first, and the helper is cleared
     * only if that returns.
     */
    fun advancedOverlayFromJson(mode: LabelCapture, jsonData: String): LabelCaptureAdvancedOverlay {
        return _advancedOverlayFromJson(mode, jsonData).also { _helper.clear() }
    }

    /**
     * Follows the same pattern: the basic overlay is parsed first, and the helper is cleared only
     * if that returns.
     */
    fun basicOverlayFromJson(mode: LabelCapture, jsonData: String): LabelCaptureBasicOverlay {
        return _basicOverlayFromJson(mode, jsonData).also { _helper.clear() }
    }

    // region Deserializer Proxy Adapter
    @ProxyFunction(property = "warnings")
    override fun getWarnings(): List<String> {
        // Returns the list exactly as the adapter gives it.
        return proxyAdapter.getWarnings()
    }

    /**
     * nativeName names the native function this forwarder maps to; the proxied methods below
     * forward in the same one-line way.
     */
    @ProxyFunction(nativeName = "labelCaptureFromJson")
    override fun _modeFromJson(
        dataCaptureContext: DataCaptureContext,
        jsonData: String
    ): LabelCapture {
        return proxyAdapter._modeFromJson(dataCaptureContext, jsonData)
    }

    @ProxyFunction(nativeName = "settingsFromJson")
    override fun _settingsFromJson(jsonData: String): LabelCaptureSettings {
        return proxyAdapter._settingsFromJson(jsonData)
    }

    @ProxyFunction(nativeName = "labelCaptureAdvancedOverlayFromJson")
    override fun _advancedOverlayFromJson(
        mode: LabelCapture,
        jsonData: String
    ): LabelCaptureAdvancedOverlay {
        return proxyAdapter._advancedOverlayFromJson(mode, jsonData)
    }

    @ProxyFunction(nativeName = "labelCaptureBasicOverlayFromJson")
    override fun _basicOverlayFromJson(
        mode: LabelCapture,
        jsonData: String
    ): LabelCaptureBasicOverlay {
        return proxyAdapter._basicOverlayFromJson(mode, jsonData)
    }

    /**
     * Reads and writes go straight to the adapter, so a helper assigned here replaces the Helper
     * installed in init and is the one the public fromJson methods clear.
     */
    override var _helper: LabelCaptureDeserializerHelper
        @ProxyFunction(nativeName = "getHelper", property = "_helper")
        get() = proxyAdapter._helper
        @ProxyFunction(nativeName = "setHelper", property = "_helper")
        set(helper) {
            proxyAdapter._helper = helper
        }

    /**
     * Updates an existing mode and returns the adapter's result; unlike modeFromJson, no helper
     * clear follows.
     */
    @ProxyFunction(nativeName = "updateLabelCaptureFromJson")
    override fun updateModeFromJson(mode: LabelCapture, jsonData: String): LabelCapture {
        return proxyAdapter.updateModeFromJson(mode, jsonData)
    }

    /**
     * No nativeName is given here, and, like the other update methods, no helper clear follows.
     */
    @ProxyFunction
    override fun updateSettingsFromJson(
        settings: LabelCaptureSettings,
        jsonData: String
    ): LabelCaptureSettings {
        return proxyAdapter.updateSettingsFromJson(settings, jsonData)
    }

    @ProxyFunction(nativeName = "updateLabelCaptureAdvancedOverlayFromJson")
    override fun updateAdvancedOverlayFromJson(
        overlay: LabelCaptureAdvancedOverlay,
        jsonData: String
    ): LabelCaptureAdvancedOverlay {
        return proxyAdapter.updateAdvancedOverlayFromJson(overlay, jsonData)
    }

    @ProxyFunction(nativeName = "updateLabelCaptureBasicOverlayFromJson")
    override fun updateBasicOverlayFromJson(
        overlay: LabelCaptureBasicOverlay,
        jsonData: String
    ): LabelCaptureBasicOverlay {
        return proxyAdapter.updateBasicOverlayFromJson(overlay, jsonData)
    }

    /**
     * Sets the listener on the adapter, which is separate from the public listener property that
     * WeakListener reads.
     */
    @ProxyFunction(nativeName = "setListener")
    override fun _setListener(listener: LabelCaptureDeserializerListener?) {
        proxyAdapter._setListener(listener)
    }

    @ProxyGetter(ProxyGetterKind.WITH_SETTER)
    override fun _deserializer(): LabelCaptureDeserializer {
        return proxyAdapter._deserializer()
    }

    /**
     * init calls this with the instance itself, so _deserializer returns that instance unless it
     * is set again.
     */
    @ProxySetter
    override fun _setDeserializer(deserializer: LabelCaptureDeserializer) {
        proxyAdapter._setDeserializer(deserializer)
    }

    /**
     * Returns the mode deserializer object held by the adapter.
     */
    @NativeImpl
    override fun _modeDeserializerImpl(): NativeDataCaptureModeDeserializer {
        return proxyAdapter._modeDeserializerImpl()
    }

    /**
     * Returns the label capture native deserializer held by the adapter.
     */
    @NativeImpl
    override fun _impl(): NativeLabelCaptureDeserializer {
        return proxyAdapter._impl()
    }
    // endregion
}
