package com.belritra.datacapture.id.ui.overlay

/**
 * The overlay type of the ID deserializer listener's overlay events. This layer draws no ID
 * overlay, so none is made.
 */
class IdCaptureOverlay private constructor()
