package com.belritra.datacapture.label.internal.sdk.init

import android.content.Context
import com.belritra.datacapture.barcode.internal.sdk.init.BarcodeLibraryLoader
import java.util.concurrent.atomic.AtomicBoolean

internal object LabelLibraryLoader {

    private const val TEXT_LIBRARY_LOADER_CLASS = "com.belritra.datacapture.text.internal.sdk.init.TextLibraryLoader"
    private const val ENSURE_INITIALIZED_METHOD = "ensureInitialized"

    private val libraryLoaded = AtomicBoolean(false)

    @JvmStatic
    fun ensureInitialized(context: Context) {
        // Barcode initialization, and the optional text initialization below, always run before
        // sdc-label is loaded.
        BarcodeLibraryLoader.ensureInitialized(context)

        // The text library is optional; initialize it only when it is present
        val textClass = try {
            // The text loader is looked up by name through reflection, so this module does not
            // need the text module at compile time.
            Class.forName(TEXT_LIBRARY_LOADER_CLASS)
        } catch (e: ClassNotFoundException) {
            null
        }

        // A null receiver invokes the static method. This runs on every call, outside the
        // once-only flag.
        textClass?.getMethod(ENSURE_INITIALIZED_METHOD, Context::class.java)?.invoke(null, context)

        // Only one caller loads the library; concurrent callers wait until it is loaded, and a
        // failed load is tried again on the next call.
        synchronized(libraryLoaded) {
            if (!libraryLoaded.get()) {
                System.loadLibrary("sdc-label")
                libraryLoaded.set(true)
            }
        }
    }
}
