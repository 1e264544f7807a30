/*
 * Wraps a native custom-text field so callers can read its name, patterns, optional flag and
 * location through CustomTextProxy. The label-field-definition view is taken once at construction.
 * Init gives a missing location a whole-label value, so the location getter has a native location
 * to look up.
 */
package com.belritra.datacapture.label.capture

import com.belritra.datacapture.label.internal.module.capture.NativeCustomText
import com.belritra.datacapture.label.internal.module.capture.NativeLabelFieldDefinition
import com.belritra.datacapture.label.internal.module.capture.NativeLabelFieldLocation
import com.belritra.datacapture.tools.internal.sdk.ProxyCache
import com.belritra.datacapture.tools.internal.sdk.getGlobalProxyCache

internal class CustomTextProxyAdapter
/**
 * Defaults to the shared global cache; the location getter resolves through whichever cache is
 * passed here.
 */
constructor(private val impl: NativeCustomText, internal val proxyCache: ProxyCache = getGlobalProxyCache()) :
    CustomTextProxy {
    // Taken once, so every _labelFieldDefinitionImpl call returns this same object.
    private val labelFieldDefinition: NativeLabelFieldDefinition = impl.asLabelFieldDefinition()

    init {
        // A field built without a location may be anywhere on its label.
        if (impl.location == null) impl.location = LabelFieldLocation.wholeLabel()._impl()
    }

    override fun _impl(): NativeCustomText = impl

    override fun _labelFieldDefinitionImpl(): NativeLabelFieldDefinition = labelFieldDefinition

    override val location: LabelFieldLocation
        get() {
            val location = impl.getLocation()
            // Looks up the proxy for the native location in the cache
            return proxyCache.require(NativeLabelFieldLocation::class, null, location)
        }
    // Name, patterns and optional flag are read from the native object on each access, not stored
    // here.
    override val name: String
        get() = impl.name
    override val patterns: List<String>
        get() = impl.patterns
    override val isOptional: Boolean
        get() = impl.isOptional
}
