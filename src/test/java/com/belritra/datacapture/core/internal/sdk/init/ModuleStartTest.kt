package com.belritra.datacapture.core.internal.sdk.init

import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ModuleStartTest {

    @Test
    fun hostStartLoadsTheLibrariesAndKeepsTheApplicationContext() {
        val app = RuntimeEnvironment.getApplication()

        // What the host does on process start: the manifest's provider, created with the app. It
        // ends with the AAMVA JNI init, which only the AAMVA library serves.
        Robolectric.setupContentProvider(DataCaptureInitProvider::class.java)

        assertSame(app, CoreLibraryLoader.applicationContext)
        // The text module is absent here: the label loader goes on without it. A second start
        // reuses what is loaded.
        Robolectric.setupContentProvider(DataCaptureInitProvider::class.java)
    }
}
