/*
 * The two states a label field reports, carried on LabelField.state.
 */
package com.belritra.datacapture.label.data

/**
 * The state of a [LabelField]: read from the frame, or only predicted where it should be.
 */
enum class LabelFieldState {
    CAPTURED,
    PREDICTED
}
