package com.belritra.datacapture.idaamvabarcodeverification.internal.sdk.init

import android.content.Context
import com.belritra.datacapture.core.internal.sdk.init.CoreLibraryLoader
import java.util.concurrent.atomic.AtomicBoolean

internal object IdAamvaBarcodeVerificationLibraryLoader {

    private val initialized = AtomicBoolean(false)

    @JvmStatic
    fun ensureInitialized(context: Context) {
        // Core is ensured first on every call; compareAndSet lets only the first caller load this
        // library.
        CoreLibraryLoader.ensureInitialized(context)
        if (initialized.compareAndSet(false, true)) {
            System.loadLibrary("sdc-id-aamva-barcode-verification")
        }
    }
}
