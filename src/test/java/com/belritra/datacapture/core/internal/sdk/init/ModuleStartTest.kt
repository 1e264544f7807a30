/*
 * Checks that creating DataCaptureInitProvider, as Android does for a manifest provider at process
 * start, keeps the application context and loads the native libraries.
 */
package com.belritra.datacapture.core.internal.sdk.init

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ModuleStartTest {

    @Test
    fun hostStartLoadsTheLibrariesAndKeepsTheApplicationContext() {
        val app = RuntimeEnvironment.getApplication()
        val initialized = "sdc.id-aamva-barcode-verification.initialized"
        // Cleared first, so the check at the end sees only this start's marking.
        System.clearProperty(initialized)

        // What the host does on process start: the manifest's provider, created with the app.
        Robolectric.setupContentProvider(DataCaptureInitProvider::class.java)

        assertSame(app, CoreLibraryLoader.applicationContext)
        // Only the start loads the barcode, label and AAMVA libraries (tests load core alone), and
        // only the AAMVA init marks that module initialized. The text module is absent here.
        val maps = File("/proc/self/maps").readText()
        val libraries = listOf("core", "barcode", "label", "id-aamva-barcode-verification")
        assertEquals(libraries, libraries.filter { "/libsdc-$it.so" in maps })
        assertEquals("true", System.getProperty(initialized))
    }
}
