/*
 * Declares the text-field kind of label field definition, bound to NativeTextField.
 */
package com.belritra.datacapture.label.capture

import com.belritra.datacapture.label.internal.module.capture.NativeTextField
import com.belritra.datacapture.tools.internal.sdk.ProxyBaseClass

/**
 * A field of a label read from text rather than from a barcode.
 */
@ProxyBaseClass(NativeTextField::class)
interface TextField : LabelFieldDefinition {

    /**
     * The self-referencing type parameter lets builder methods return the concrete builder type;
     * the label definition builder may be null.
     */
    abstract class TextFieldBuilder<BuilderType : TextFieldBuilder<BuilderType, FieldType>, FieldType : TextField>(
        labelDefinitionBuilder: LabelDefinition.LabelDefinitionBuilder?
    ) : LabelFieldDefinition.LabelFieldDefinitionBuilder<BuilderType, FieldType>(labelDefinitionBuilder)
}
