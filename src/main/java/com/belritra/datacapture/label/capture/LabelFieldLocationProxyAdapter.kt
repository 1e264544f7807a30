/*
 * Holds a native label field location and returns it from _impl; LabelFieldLocation creates one
 * per instance and reads its proxyCache to register itself.
 */
package com.belritra.datacapture.label.capture

import com.belritra.datacapture.label.internal.module.capture.NativeLabelFieldLocation
import com.belritra.datacapture.tools.internal.sdk.ProxyCache
import com.belritra.datacapture.tools.internal.sdk.globalProxyCache

internal class LabelFieldLocationProxyAdapter(
    private val nativeLocation: NativeLabelFieldLocation,
    internal val proxyCache: ProxyCache = globalProxyCache,
) : LabelFieldLocationProxy {

    override fun _impl(): NativeLabelFieldLocation {
        return nativeLocation
    }
}
