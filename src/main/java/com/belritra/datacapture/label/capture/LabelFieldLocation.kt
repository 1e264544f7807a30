/*
 * Wraps a native label field location and registers each new wrapper in the proxy cache against
 * its native object. Callers reach it only through companion factories: the named ones build a
 * location from a LabelFieldLocationType, and the of overloads build one from a rectangle. Every
 * factory call creates a new native location and a new wrapper, so two calls never return the same
 * instance.
 */
package com.belritra.datacapture.label.capture

import android.graphics.RectF
import com.belritra.datacapture.core.common.geometry.Rect
import com.belritra.datacapture.core.internal.sdk.extensions.createSdcRect
import com.belritra.datacapture.label.data.LabelFieldLocationType
import com.belritra.datacapture.label.internal.module.capture.NativeLabelFieldLocation
import com.belritra.datacapture.tools.internal.sdk.NativeImpl

class LabelFieldLocation(
    nativeLocation: NativeLabelFieldLocation,
) : LabelFieldLocationProxy {

    /**
     * This must stay declared above the init block, because property initializers and init blocks
     * run in source order and init reads adapter.proxyCache.
     */
    private val adapter: LabelFieldLocationProxyAdapter =
        LabelFieldLocationProxyAdapter(nativeLocation)

    // Registered so that a field's native location reads back as this object.
    init {
        adapter.proxyCache.put(NativeLabelFieldLocation::class, null, nativeLocation, this)
    }

    private constructor(
        type: LabelFieldLocationType
    ) : this(NativeLabelFieldLocation.createWithType(type))

    /**
     * The four edges go to createSdcRect, and its result goes to the same rectangle-based native
     * factory that the Rect constructor uses.
     */
    private constructor(
        left: Float, top: Float, right: Float, bottom: Float
    ) : this(NativeLabelFieldLocation.createWithRect(createSdcRect(
        left,
        top,
        right,
        bottom
    )))

    private constructor(location: Rect) : this(NativeLabelFieldLocation.createWithRect(location))

    @NativeImpl
    override fun _impl(): NativeLabelFieldLocation {
        return adapter._impl()
    }

    companion object {
        @JvmStatic
        fun bottom(): LabelFieldLocation {
            return LabelFieldLocation(LabelFieldLocationType.BOTTOM)
        }

        @JvmStatic
        fun bottomLeft(): LabelFieldLocation {
            return LabelFieldLocation(LabelFieldLocationType.BOTTOM_LEFT)
        }

        @JvmStatic
        fun bottomRight(): LabelFieldLocation {
            return LabelFieldLocation(LabelFieldLocationType.BOTTOM_RIGHT)
        }

        @JvmStatic
        fun center(): LabelFieldLocation {
            return LabelFieldLocation(LabelFieldLocationType.CENTER)
        }

        @JvmStatic
        fun left(): LabelFieldLocation {
            return LabelFieldLocation(LabelFieldLocationType.LEFT)
        }

        @JvmStatic
        fun of(location: Rect): LabelFieldLocation {
            return LabelFieldLocation(location)
        }

        @JvmStatic
        fun of(location: RectF): LabelFieldLocation {
            return LabelFieldLocation(
                left = location.left,
                top = location.top,
                right = location.right,
                bottom = location.bottom
            )
        }

        @JvmStatic
        fun of(left: Float, top: Float, right: Float, bottom: Float): LabelFieldLocation {
            return LabelFieldLocation(
                left = left,
                top = top,
                right = right,
                bottom = bottom
            )
        }

        @JvmStatic
        fun right(): LabelFieldLocation {
            return LabelFieldLocation(LabelFieldLocationType.RIGHT)
        }

        @JvmStatic
        fun top(): LabelFieldLocation {
            return LabelFieldLocation(LabelFieldLocationType.TOP)
        }

        @JvmStatic
        fun topLeft(): LabelFieldLocation {
            return LabelFieldLocation(LabelFieldLocationType.TOP_LEFT)
        }

        @JvmStatic
        fun topRight(): LabelFieldLocation {
            return LabelFieldLocation(LabelFieldLocationType.TOP_RIGHT)
        }

        @JvmStatic
        fun wholeLabel(): LabelFieldLocation {
            return LabelFieldLocation(LabelFieldLocationType.WHOLE_LABEL)
        }
    }
}
