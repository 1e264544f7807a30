/*
 * Loads the barcode native library once per process, after starting core.
 */
package com.belritra.datacapture.barcode.internal.sdk.init

import android.content.Context
import com.belritra.datacapture.core.internal.sdk.init.CoreLibraryLoader
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Starts the barcode module: core first, then sdc-barcode once.
 */
object BarcodeLibraryLoader {

    private val libraryLoaded = AtomicBoolean(false)

    @JvmStatic
    fun ensureInitialized(context: Context) {
        // Core is ensured on every call, even after the barcode library is loaded.
        CoreLibraryLoader.ensureInitialized(context)
        synchronized(libraryLoaded) {
            // The flag is set only after loadLibrary returns, so a failed load is tried again on
            // the next call.
            if (!libraryLoaded.get()) {
                System.loadLibrary("sdc-barcode")
                libraryLoaded.set(true)
            }
        }
    }
}
