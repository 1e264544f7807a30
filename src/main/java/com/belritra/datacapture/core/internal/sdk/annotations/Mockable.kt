package com.belritra.datacapture.core.internal.sdk.annotations

/**
 * Marks a class that tests may mock.
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
annotation class Mockable
