/*
 * Turns BlinkID enum values into the SDK's strings. NONE becomes "" for both document types and
 * regions. Otherwise the constant's name is used, verbatim for document types and split on
 * underscores into words for regions.
 */
package com.belritra.datacapture.id.internal.module

import com.microblink.blinkid.entities.recognizers.blinkid.generic.DocumentType
import com.microblink.blinkid.entities.recognizers.blinkid.generic.Region
import java.util.Locale

/**
 * The SDK's name of the BlinkID document type, "" when BlinkID could not tell it.
 */
fun DocumentType.toSdcDocumentType(): String = if (this == DocumentType.NONE) "" else name

/**
 * The region's name as people write it ("New York", "District of Columbia"), "" for none.
 */
fun Region.toHumanReadableString(): String = if (this == Region.NONE) "" else name
    .split('_')
    .joinToString(" ") { word ->
        val lower = word.lowercase(Locale.ROOT)
        // Lowercasing uses Locale.ROOT, so the device language cannot change the result. "of" and
        // "and" stay lowercase even as the first word, so OF_X would give "of X".
        if (lower == "of" || lower == "and") lower else lower.replaceFirstChar { it.titlecase(Locale.ROOT) }
    }
