package com.belritra.datacapture.idaamvabarcodeverification.internal.sdk.init

import android.content.Context
import com.belritra.datacapture.core.internal.sdk.init.CoreLibraryLoader
import java.util.concurrent.atomic.AtomicBoolean

internal object IdAamvaBarcodeVerificationLibraryLoader {

    private val initialized = AtomicBoolean(false)

    @JvmStatic
    fun ensureInitialized(context: Context) {
        // Core is ensured first on every call; then one caller loads this library while the others
        // wait for it.
        CoreLibraryLoader.ensureInitialized(context)
        synchronized(initialized) {
            if (!initialized.get()) {
                System.loadLibrary("sdc-id-aamva-barcode-verification")
                initialized.set(true)
            }
        }
    }
}
