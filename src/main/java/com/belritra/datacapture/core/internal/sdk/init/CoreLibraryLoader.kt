/*
 * ensureInitialized stores the application context on every call, then loads the native library
 * under a lock, so concurrent first calls load it only once. If loadLibrary throws, the flag stays
 * false and the next call tries again.
 */
package com.belritra.datacapture.core.internal.sdk.init

import android.content.Context
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Starts core: keeps the application context (feedback emission needs it) and loads sdc-core
 * once.
 */
object CoreLibraryLoader {

    private val libraryLoaded = AtomicBoolean(false)

    /**
     * The application context core was started with, or null before the start.
     */
    @Volatile
    var applicationContext: Context? = null
        private set

    @JvmStatic
    fun ensureInitialized(context: Context) {
        applicationContext = context.applicationContext ?: context
        synchronized(libraryLoaded) {
            if (!libraryLoaded.get()) {
                System.loadLibrary("sdc-core")
                libraryLoaded.set(true)
            }
        }
    }
}
