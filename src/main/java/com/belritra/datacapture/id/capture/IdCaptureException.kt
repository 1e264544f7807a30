package com.belritra.datacapture.id.capture

/**
 * Exception describing a failure of the id capture mode, together with its [Kind].
 */
public class IdCaptureException internal constructor(
  public val kind: Kind,
  message: String
) : RuntimeException(message) {

  /** The kind of the exception thrown. */
  public enum class Kind {
    /** Undefined exception kind. */
    UNDEFINED,

    /** The Belritra IdCapture SDK encountered an error during initialization. */
    INITIALIZATION_ERROR,

    /** The Belritra IdCapture SDK encountered an error during parsing. */
    PARSING_ERROR
  }
}
