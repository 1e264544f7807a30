package com.belritra.datacapture.core.internal.sdk.init

import com.belritra.datacapture.label.internal.sdk.init.LabelLibraryLoader
import com.belritra.datacapture.text.internal.sdk.init.TextLibraryLoader
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class ModuleStartTest {

    @Test
    fun hostStartLoadsTheLibrariesAndKeepsTheApplicationContext() {
        val app = RuntimeEnvironment.getApplication()

        // What the host does on process start: the manifest's provider, created with the app. It
        // ends with the AAMVA JNI init, which only the AAMVA library serves.
        Robolectric.setupContentProvider(DataCaptureInitProvider::class.java)

        assertSame(app, CoreLibraryLoader.applicationContext)
        // A second start reuses what is loaded.
        Robolectric.setupContentProvider(DataCaptureInitProvider::class.java)
    }

    @Test
    fun labelLoaderStartsAPresentTextModuleOnEveryCallFromAnyThread() {
        val app = RuntimeEnvironment.getApplication()
        TextLibraryLoader.contexts.clear()

        val failures = mutableListOf<Throwable>()
        (1..4).map {
            thread { runCatching { LabelLibraryLoader.ensureInitialized(app) }.onFailure { synchronized(failures) { failures += it } } }
        }.forEach { it.join() }

        assertTrue(failures.toString(), failures.isEmpty())
        assertTrue(TextLibraryLoader.contexts.size == 4 && TextLibraryLoader.contexts.all { it === app })
        assertSame(app, CoreLibraryLoader.applicationContext)
    }
}
