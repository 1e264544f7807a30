/*
 * Keeps one app-supplied view per tracked object in step with tracking updates and positions each
 * view over its object. updateTrackedObjects updates the augmenter's active identifiers on the
 * calling thread, then passes the view work to the main thread through onMain. There, maps keyed
 * by identifier hold the latest object, its shown view, any view the app set, and the cached
 * anchor and offset; show attaches a view and place moves it by translation.
 */
package com.belritra.datacapture.core.internal.sdk.ui.overlay

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.belritra.datacapture.core.capture.DataCaptureMode
import com.belritra.datacapture.core.common.geometry.Anchor
import com.belritra.datacapture.core.common.geometry.FloatWithUnit
import com.belritra.datacapture.core.common.geometry.MeasureUnit
import com.belritra.datacapture.core.common.geometry.Point
import com.belritra.datacapture.core.common.geometry.PointWithUnit
import com.belritra.datacapture.core.common.geometry.Quadrilateral
import com.belritra.datacapture.core.internal.sdk.capture.NativeFeatureAvailability
import com.belritra.datacapture.core.internal.sdk.init.CoreLibraryLoader
import com.belritra.datacapture.core.ui.DataCaptureView

/**
 * An overlay view (laid over the whole [DataCaptureView]) that shows one app view per tracked
 * object: the view's centre goes on the object's [Anchor] point, moved by its offset. Views follow
 * their objects from frame to frame and are removed when the objects leave. View changes run on
 * the main thread. Made without a view, it takes the application context core was started with.
 */
@SuppressLint("ViewConstructor")
abstract class TrackedObjectAdvancedOverlay<T : Any>(
    @Suppress("UNUSED_PARAMETER") mode: DataCaptureMode,
    view: DataCaptureView?,
    factory: TrackedObjectAugmenter.Factory<T>
) : FrameLayout(
    view?.context ?: checkNotNull(CoreLibraryLoader.applicationContext) {
        "An overlay made without a view needs the SDK started with the application context first."
    }
) {

    // Made once per overlay. Its identifierOf gives the keys of every map below, so it must return
    // equal keys for the same object across frames.
    protected val augmenter: TrackedObjectAugmenter<T> = factory.create()

    private val mainHandler = Handler(Looper.getMainLooper())
    // These maps are touched only inside onMain blocks, that is on the main thread, which is why
    // they need no lock.
    private val tracked = HashMap<Any, T>()
    private val views = HashMap<Any, View>()
    // Views the app set explicitly. A null value means the app asked for no view, which differs
    // from having no entry at all.
    private val viewsSet = HashMap<Any, View?>()
    private val anchors = HashMap<Any, Anchor>()
    private val offsets = HashMap<Any, PointWithUnit?>()

    abstract val requireArFeatureAvailabilityFromContext: NativeFeatureAvailability

    abstract fun updateFromJson(jsonData: String)

    protected abstract fun _anchorForTrackedObject(trackedObject: T): Anchor?

    protected abstract fun _viewForTrackedObject(trackedObject: T): View?

    protected abstract fun _offsetForTrackedObject(trackedObject: T, view: View): PointWithUnit?

    /**
     * Shows views for [added] objects, moves those of [updated] ones and removes those of the
     * objects whose identifiers are in [removedIdentifiers]. The active identifiers change at once.
     */
    protected fun updateTrackedObjects(
        @Suppress("UNUSED_PARAMETER") frameSequenceId: Long,
        added: List<T>,
        updated: List<T>,
        removedIdentifiers: List<Any>
    ) {
        // The lock makes the removals and additions one step for other readers of
        // activeIdentifiers; those readers can see the change before the views change on the main
        // thread.
        synchronized(augmenter.activeIdentifiers) {
            augmenter.activeIdentifiers.removeAll(removedIdentifiers.toSet())
            added.forEach { augmenter.activeIdentifiers.add(augmenter.identifierOf(it)) }
        }
        onMain {
            // Removals run before additions, so an identifier that is both removed and added in
            // one call gets a fresh view, anchor and offset rather than its old ones.
            removedIdentifiers.forEach { id ->
                tracked.remove(id)
                views.remove(id)?.let { removeView(it) }
                viewsSet.remove(id)
                anchors.remove(id)
                offsets.remove(id)
            }
            added.forEach { trackedObject ->
                val id = augmenter.identifierOf(trackedObject)
                tracked[id] = trackedObject
                // A view set before the object was tracked wins, even a null one; only without
                // such an entry is the subclass asked for a view.
                show(id, if (viewsSet.containsKey(id)) viewsSet[id] else _viewForTrackedObject(trackedObject))
            }
            updated.forEach { trackedObject ->
                val id = augmenter.identifierOf(trackedObject)
                tracked[id] = trackedObject
                // An updated object that has no view only has its record refreshed; no view is
                // created for it here.
                views[id]?.let { place(id, it) }
            }
        }
    }

    protected fun setViewForTrackedObject(trackedObject: T, view: View?) {
        val id = augmenter.identifierOf(trackedObject)
        onMain {
            // Stored even for an untracked identifier, so it is used when that object is added
            // later.
            viewsSet[id] = view
            if (tracked.containsKey(id)) show(id, view)
        }
    }

    protected fun setAnchorForTrackedObject(trackedObject: T, anchor: Anchor) {
        val id = augmenter.identifierOf(trackedObject)
        onMain {
            anchors[id] = anchor
            views[id]?.let { place(id, it) }
        }
    }

    protected fun setOffsetForTrackedObject(trackedObject: T, offset: PointWithUnit) {
        val id = augmenter.identifierOf(trackedObject)
        onMain {
            offsets[id] = offset
            views[id]?.let { place(id, it) }
        }
    }

    /**
     * Removes every view. Objects still tracked get no new view until they are tracked anew or one
     * is set for them.
     */
    protected fun clearTrackedObjectViews() {
        onMain {
            views.values.forEach { removeView(it) }
            views.clear()
            viewsSet.clear()
        }
    }

    private fun show(id: Any, view: View?) {
        views.remove(id)?.let { removeView(it) }
        if (view == null) return
        (view.parent as? ViewGroup)?.removeView(view)
        addView(view, view.layoutParams?.let { LayoutParams(it) } ?: LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        views[id] = view
        place(id, view)
    }

    private fun place(id: Any, view: View) {
        val trackedObject = tracked[id] ?: return
        val location = augmenter.locationOf(trackedObject)
        val anchor = anchors.getOrPut(id) { _anchorForTrackedObject(trackedObject) ?: Anchor.CENTER }
        // The subclass is asked for the anchor and the offset once per identifier, and the answers
        // are cached until the object is removed; a null anchor falls back to CENTER. containsKey
        // lets a null offset be cached too.
        val offset = if (offsets.containsKey(id)) offsets[id] else _offsetForTrackedObject(trackedObject, view).also { offsets[id] = it }
        val params = view.layoutParams
        // The view is measured here, before layout, because the translation needs its size.
        // MATCH_PARENT and WRAP_CONTENT are negative, so both are measured UNSPECIFIED with no
        // limit.
        view.measure(measureSpec(params.width), measureSpec(params.height))
        val point = location.pointAt(anchor)
        // Centres the view on the anchor point, then adds the offset. With the point at (200,
        // 300), an 80×40 view and a FRACTION x offset of 0.5, this gives x = 200 − 40 + 40 = 200
        // and y = 300 − 20 = 280.
        view.translationX = point.x - view.measuredWidth / 2f + (offset?.x?.toPixels(view.measuredWidth) ?: 0f)
        view.translationY = point.y - view.measuredHeight / 2f + (offset?.y?.toPixels(view.measuredHeight) ?: 0f)
    }

    private fun measureSpec(size: Int) =
        if (size >= 0) MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY)
        else MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)

    private fun FloatWithUnit.toPixels(viewSize: Int): Float = when (unit) {
        MeasureUnit.PIXEL -> value
        // DIP scales by screen density, so 10 at density 2 is 20 px. FRACTION is a share of the
        // view's own measured size, not of the overlay's.
        MeasureUnit.DIP -> value * resources.displayMetrics.density
        MeasureUnit.FRACTION -> value * viewSize
    }

    private fun Quadrilateral.pointAt(anchor: Anchor): Point {
        // h and v are fractions across and down the quadrilateral. Interpolating along the top and
        // bottom edges, then between them, also handles skewed shapes: corners (100,200),
        // (300,200), (100,400), (300,400) with CENTER give (200, 300).
        val h = when (anchor) {
            Anchor.TOP_LEFT, Anchor.CENTER_LEFT, Anchor.BOTTOM_LEFT -> 0f
            Anchor.TOP_CENTER, Anchor.CENTER, Anchor.BOTTOM_CENTER -> 0.5f
            Anchor.TOP_RIGHT, Anchor.CENTER_RIGHT, Anchor.BOTTOM_RIGHT -> 1f
        }
        val v = when (anchor) {
            Anchor.TOP_LEFT, Anchor.TOP_CENTER, Anchor.TOP_RIGHT -> 0f
            Anchor.CENTER_LEFT, Anchor.CENTER, Anchor.CENTER_RIGHT -> 0.5f
            Anchor.BOTTOM_LEFT, Anchor.BOTTOM_CENTER, Anchor.BOTTOM_RIGHT -> 1f
        }
        val top = lerp(topLeft, topRight, h)
        val bottom = lerp(bottomLeft, bottomRight, h)
        return lerp(top, bottom, v)
    }

    private fun lerp(a: Point, b: Point, t: Float) = Point(a.x + (b.x - a.x) * t, a.y + (b.y - a.y) * t)

    private fun onMain(block: () -> Unit) {
        // On the main thread the block runs at once. From other threads it is posted and runs
        // later, in posting order, so a block run inline can take effect before blocks that other
        // threads posted earlier.
        if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
    }
}
