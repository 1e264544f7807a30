/*
 * Public view of a processed frame that reads its id from the native frame on each access.
 */
package com.belritra.datacapture.core.data

import com.belritra.datacapture.core.internal.sdk.data.NativeFrameData

/**
 * A frame that the modes processed.
 */
class FrameData internal constructor(private val impl: NativeFrameData) {
    val frameId: Int
        get() = impl.frameId
}
