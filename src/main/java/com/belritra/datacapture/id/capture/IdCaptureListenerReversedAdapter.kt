/*
 * Bridges native ID capture callbacks to a public IdCaptureListener, turning each native argument
 * into its public counterpart before the call. The owning IdCapture is held only weakly, and every
 * callback first reads it, dropping the event if it is gone. Native objects are resolved through a
 * ProxyCache keyed by class and native instance: a cached proxy is reused, otherwise one is made
 * from the owner, the owner's _session() or CoreNativeTypeFactory. Errors are also converted
 * through IdNativeTypeFactory, and capture issues produce no listener call.
 */
package com.belritra.datacapture.id.capture

import com.belritra.datacapture.core.data.FrameData
import com.belritra.datacapture.core.internal.sdk.CoreNativeTypeFactory
import com.belritra.datacapture.core.internal.sdk.data.NativeFrameData
import com.belritra.datacapture.id.internal.module.capture.NativeIdCapture
import com.belritra.datacapture.id.internal.module.capture.NativeIdCaptureListener
import com.belritra.datacapture.id.internal.module.capture.NativeIdCaptureSession
import com.belritra.datacapture.id.internal.sdk.IdNativeTypeFactory
import com.belritra.datacapture.tools.internal.sdk.ProxyCache
import com.belritra.datacapture.tools.internal.sdk.globalProxyCache
import java.lang.ref.WeakReference

/**
 * @suppress
 */
class IdCaptureListenerReversedAdapter(
    private val _IdCaptureListener: IdCaptureListener,
    _IdCapture: IdCapture,
    internal val proxyCache: ProxyCache = globalProxyCache
) : NativeIdCaptureListener() {

    /**
     * Held weakly so that the adapter, once registered on the native side, does not by itself keep
     * the IdCapture reachable.
     */
    private val owner: WeakReference<IdCapture> = WeakReference(_IdCapture)

    override fun onObservationStarted(mode: NativeIdCapture) {
        // If the IdCapture has been collected, the event is dropped and the listener is never
        // called.
        val nonNullOwner = owner.get() ?: return
        val capture = mode.let {
            // The native mode is paired with the owning IdCapture itself. This throws if the cache
            // holds an object of another type for this native instance.
            proxyCache.getOrPut(NativeIdCapture::class, null, it) { nonNullOwner }
        }

        _IdCaptureListener.onObservationStarted(capture)
    }

    override fun onObservationStopped(mode: NativeIdCapture) {
        val nonNullOwner = owner.get() ?: return
        val capture = mode.let {
            // Same lookup as in onObservationStarted, so start and stop events for one native mode
            // hand the listener the same IdCapture instance.
            proxyCache.getOrPut(NativeIdCapture::class, null, it) { nonNullOwner }
        }

        _IdCaptureListener.onObservationStopped(capture)
    }

    override fun onErrorEncountered(
        idCapture: NativeIdCapture,
        session: NativeIdCaptureSession,
        frameData: NativeFrameData
    ) {
        val nonNullOwner = owner.get() ?: return
        val capture = idCapture.let {
            proxyCache.getOrPut(NativeIdCapture::class, null, it) { nonNullOwner }
        }
        // The native session's error is converted to a Throwable before the call; the session
        // proxy is still passed alongside it.
        val error: Throwable = session.error.let {
            IdNativeTypeFactory.convert(it)
        }
        _IdCaptureListener.onErrorEncountered(
            capture,
            error,
            session.let {
                // A session proxy is built from the owner's _session() only when the cache has
                // none for this native session; later events reuse the cached one.
                proxyCache.getOrPut(NativeIdCaptureSession::class, null, it) { nonNullOwner._session() }
            },
            frameData.let {
                // The native frame is converted by CoreNativeTypeFactory only on a cache miss, so
                // events that carry the same native frame share one FrameData.
                proxyCache.getOrPut(NativeFrameData::class, null, it) { CoreNativeTypeFactory.convert(it) }
            }
        )
    }

    override fun onIdCaptured(
        idCapture: NativeIdCapture,
        session: NativeIdCaptureSession,
        frameData: NativeFrameData
    ) {
        // As in every callback here, the owner check comes before any cache lookup, so nothing new
        // is cached for events that arrive after the IdCapture is gone.
        val nonNullOwner = owner.get() ?: return
        val capture = idCapture.let {
            proxyCache.getOrPut(NativeIdCapture::class, null, it) { nonNullOwner }
        }

        _IdCaptureListener.onIdCaptured(
            capture,
            session.let {
                proxyCache.getOrPut(NativeIdCaptureSession::class, null, it) { nonNullOwner._session() }
            },
            frameData.let {
                proxyCache.getOrPut(NativeFrameData::class, null, it) { CoreNativeTypeFactory.convert(it) }
            }
        )
    }

    override fun onIdCaptureTimedOut(
        idCapture: NativeIdCapture,
        session: NativeIdCaptureSession,
        frameData: NativeFrameData
    ) {
        val nonNullOwner = owner.get() ?: return
        val capture = idCapture.let {
            proxyCache.getOrPut(NativeIdCapture::class, null, it) { nonNullOwner }
        }

        // Same forwarding steps as onIdCaptured; only the listener method that is called differs.
        _IdCaptureListener.onIdCaptureTimedOut(
            capture,
            session.let {
                proxyCache.getOrPut(NativeIdCaptureSession::class, null, it) { nonNullOwner._session() }
            },
            frameData.let {
                proxyCache.getOrPut(NativeFrameData::class, null, it) { CoreNativeTypeFactory.convert(it) }
            }
        )
    }

    override fun onIdLocalized(
        idCapture: NativeIdCapture,
        session: NativeIdCaptureSession,
        frameData: NativeFrameData
    ) {
        val nonNullOwner = owner.get() ?: return
        val capture = idCapture.let {
            proxyCache.getOrPut(NativeIdCapture::class, null, it) { nonNullOwner }
        }

        _IdCaptureListener.onIdLocalized(
            capture,
            session.let {
                proxyCache.getOrPut(NativeIdCaptureSession::class, null, it) { nonNullOwner._session() }
            },
            frameData.let {
                proxyCache.getOrPut(NativeFrameData::class, null, it) { CoreNativeTypeFactory.convert(it) }
            }
        )
    }

    override fun onIdRejected(
        idCapture: NativeIdCapture,
        session: NativeIdCaptureSession,
        frameData: NativeFrameData
    ) {
        val nonNullOwner = owner.get() ?: return
        val capture = idCapture.let {
            proxyCache.getOrPut(NativeIdCapture::class, null, it) { nonNullOwner }
        }

        _IdCaptureListener.onIdRejected(
            capture,
            session.let {
                proxyCache.getOrPut(NativeIdCaptureSession::class, null, it) { nonNullOwner._session() }
            },
            frameData.let {
                proxyCache.getOrPut(NativeFrameData::class, null, it) { CoreNativeTypeFactory.convert(it) }
            }
        )
    }

    /**
     * The arguments are not read and the owner is not checked, so this event adds nothing to the
     * proxy cache.
     */
    override fun onCaptureIssueEncountered(
        idCapture: NativeIdCapture,
        session: NativeIdCaptureSession,
        frameData: NativeFrameData
    ) {
        // Capture issues are not forwarded to the listener.
    }
}
