/*
 * Small helpers for the native layer. toArrayList always makes a fresh copy, even of a list that
 * is already an ArrayList. createSdcRect derives the size as right − left and bottom − top, so
 * edges 10, 20, 50, 80 give a 40×60 rectangle at (10, 20), and it does not reorder swapped edges.
 */
package com.belritra.datacapture.core.internal.sdk.extensions

import com.belritra.datacapture.core.common.geometry.Point
import com.belritra.datacapture.core.common.geometry.Rect
import java.util.concurrent.CompletionStage

/**
 * Copies the elements, in order, into a new ArrayList (the form the native setters take).
 */
fun <T> Iterable<T>.toArrayList(): ArrayList<T> = if (this is Collection<T>) ArrayList(this) else toCollection(ArrayList())

/**
 * The list, or an empty list when the native side gave none.
 */
fun <T> List<T>?.orEmpty(): List<T> = this ?: emptyList()

/**
 * Runs callback once this native operation completes (at once when it has already completed).
 */
fun CompletionStage<*>.andThen(callback: Runnable?) {
    // Uses thenRun, so the callback is skipped when the operation completes exceptionally; a null
    // callback registers nothing.
    if (callback != null) thenRun(callback)
}

/**
 * The rectangle with the given edges.
 */
fun createSdcRect(left: Float, top: Float, right: Float, bottom: Float): Rect =
    Rect(Point(left, top), right - left, bottom - top)
