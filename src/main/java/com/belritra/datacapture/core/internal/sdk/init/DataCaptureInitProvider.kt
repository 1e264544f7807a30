/*
 * Android creates content providers on the main thread while the process starts, before
 * Application.onCreate, so onCreate here starts the modules before any app code can use them.
 */
package com.belritra.datacapture.core.internal.sdk.init

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import com.belritra.datacapture.idaamvabarcodeverification.internal.sdk.AamvaBarcodeVerificationInitializer
import com.belritra.datacapture.idaamvabarcodeverification.internal.sdk.init.IdAamvaBarcodeVerificationLibraryLoader
import com.belritra.datacapture.label.internal.sdk.init.LabelLibraryLoader

/**
 * Starts the library when the app process starts (declared in the library's manifest, so the
 * host merges it): runs the module loaders with the application context, then the AAMVA
 * verification initializer. It serves no data.
 */
class DataCaptureInitProvider : ContentProvider() {

    override fun onCreate(): Boolean {
        // Without a context nothing is started, and the provider reports failure by returning
        // false.
        val context = context ?: return false
        // The label loader starts core and barcode first; the AAMVA loader starts core first.
        LabelLibraryLoader.ensureInitialized(context)
        IdAamvaBarcodeVerificationLibraryLoader.ensureInitialized(context)
        // Called only after both loaders have returned; if either throws, onCreate throws and this
        // line is never reached.
        AamvaBarcodeVerificationInitializer.init()
        return true
    }

    /**
     * Nothing is served: queries give no cursor, and insert, delete and update change nothing.
     */
    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? = null

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int = 0
}
