/*
 * The public constructor makes a new native rectangular viewfinder; the internal one wraps a
 * viewfinder the deserializer read.
 */
package com.belritra.datacapture.core.ui.viewfinder

import com.belritra.datacapture.core.internal.sdk.ui.viewfinder.NativeViewfinder

/**
 * A rectangle drawn over the preview.
 */
class RectangularViewfinder internal constructor(private val impl: NativeViewfinder) : Viewfinder {

    constructor() : this(NativeViewfinder.create(NativeViewfinder.TYPE_RECTANGULAR))

    override fun _viewfinderImpl(): NativeViewfinder = impl
}
