/*
 * Adapts a native label field definition to the public LabelFieldDefinition interface, delegating
 * each property on every read, and hands the wrapped native object back through its @NativeImpl
 * accessor.
 */
package com.belritra.datacapture.label

import com.belritra.datacapture.label.capture.LabelFieldDefinition
import com.belritra.datacapture.label.internal.module.capture.NativeLabelFieldDefinition
import com.belritra.datacapture.tools.internal.sdk.NativeImpl

/**
 * A field definition read back from a native label definition, whatever its type. Every read goes
 * to the native field.
 */
internal class LabelFieldDefinitionImpl(
    private val impl: NativeLabelFieldDefinition
) : LabelFieldDefinition {
    override val name: String
        get() = impl.name
    override val patterns: List<String>
        get() = impl.patterns
    override val isOptional: Boolean
        get() = impl.isOptional

    /**
     * Returns the wrapped object itself, not a copy.
     */
    @NativeImpl
    override fun _labelFieldDefinitionImpl(): NativeLabelFieldDefinition = impl
}
