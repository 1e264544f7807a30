/*
 * Declares the proxy over a native label field location, exposing only the wrapped native object.
 */
package com.belritra.datacapture.label.capture

import com.belritra.datacapture.label.internal.module.capture.NativeLabelFieldLocation
import com.belritra.datacapture.tools.internal.sdk.NativeImpl
import com.belritra.datacapture.tools.internal.sdk.ProxyAdapter

/**
 * The place of a field on its label.
 */
@ProxyAdapter(NativeLabelFieldLocation::class)
interface LabelFieldLocationProxy {
    @NativeImpl
    fun _impl(): NativeLabelFieldLocation
}
