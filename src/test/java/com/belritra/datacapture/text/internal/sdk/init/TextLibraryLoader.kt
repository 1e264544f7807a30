package com.belritra.datacapture.text.internal.sdk.init

import android.content.Context
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Test stand-in for the optional text module's loader (absent from the library), so that the
 * label loader's "text module present" branch runs: it records the contexts it is started with.
 */
object TextLibraryLoader {
    val contexts: MutableList<Context> = CopyOnWriteArrayList()

    @JvmStatic
    fun ensureInitialized(context: Context) {
        contexts.add(context)
    }
}
