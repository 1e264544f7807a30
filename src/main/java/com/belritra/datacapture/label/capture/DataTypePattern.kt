package com.belritra.datacapture.label.capture

/**
 * A data-type pattern; [pattern] is its pattern text, which the field builders store as the field's
 * data-type pattern.
 */
class DataTypePattern(val pattern: String)
