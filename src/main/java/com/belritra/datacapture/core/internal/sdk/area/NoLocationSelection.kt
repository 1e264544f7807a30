/*
 * Public wrapper of the native accept-everything selection, created by
 * LocationSelectionDeserializer.
 */
package com.belritra.datacapture.core.internal.sdk.area

import com.belritra.datacapture.core.area.LocationSelection

/**
 * The selection that takes everything; deserializers give it for {"type": "none"}.
 */
class NoLocationSelection internal constructor(
    private val impl: NativeLocationSelection
) : LocationSelection {

    override fun _locationSelectionImpl(): NativeLocationSelection = impl
}
