/*
 * Adapts native label capture callbacks to the public listener interface, turning each native
 * argument into its public counterpart before calling the wrapped listener. The capture is held
 * weakly, so once it is collected every callback returns without doing anything. Translations go
 * through a proxy cache keyed by the native object, so repeated callbacks for the same native
 * instance reuse one wrapper.
 */
package com.belritra.datacapture.label.capture

import com.belritra.datacapture.core.internal.sdk.CoreNativeTypeFactory
import com.belritra.datacapture.core.internal.sdk.data.NativeFrameData
import com.belritra.datacapture.label.internal.module.capture.NativeLabelCapture
import com.belritra.datacapture.label.internal.module.capture.NativeLabelCaptureListener
import com.belritra.datacapture.label.internal.module.capture.NativeLabelCaptureSession
import com.belritra.datacapture.tools.internal.sdk.ProxyCache
import com.belritra.datacapture.tools.internal.sdk.globalProxyCache
import java.lang.ref.WeakReference

class LabelCaptureListenerReversedAdapter internal constructor(
    _LabelCaptureListener: LabelCaptureListener,
    _LabelCapture: LabelCapture,
    internal val proxyCache: ProxyCache = globalProxyCache,
) : NativeLabelCaptureListener() {

    private val listener = _LabelCaptureListener
    private val capture = WeakReference(_LabelCapture)

    override fun onObservationStarted(mode: NativeLabelCapture) {
        val owner = capture.get() ?: return
        // On a cache miss the owner itself is stored as the wrapper for this native mode.
        val belritraLabelCapture = proxyCache.getOrPut(NativeLabelCapture::class, null, mode) {
            owner
        }
        listener.onObservationStarted(belritraLabelCapture)
    }

    override fun onObservationStopped(mode: NativeLabelCapture) {
        val owner = capture.get() ?: return
        val belritraLabelCapture = proxyCache.getOrPut(NativeLabelCapture::class, null, mode) {
            owner
        }
        listener.onObservationStopped(belritraLabelCapture)
    }

    override fun onSessionUpdated(
        mode: NativeLabelCapture,
        session: NativeLabelCaptureSession,
        data: NativeFrameData
    ) {
        val owner = capture.get() ?: return
        val belritraLabelCapture = proxyCache.getOrPut(NativeLabelCapture::class, null, mode) {
            owner
        }
        // A native session maps to the owner's single session wrapper, while frame data is
        // converted once per native frame object and then served from the cache.
        val belritraSession = proxyCache.getOrPut(NativeLabelCaptureSession::class, null, session) {
            owner._session()
        }

        val belritraFrameData = proxyCache.getOrPut(NativeFrameData::class, null, data) {
            CoreNativeTypeFactory.convert(data)
        }
        listener.onSessionUpdated(
            belritraLabelCapture,
            belritraSession,
            belritraFrameData
        )
    }
}
