package com.belritra.datacapture.core.internal.sdk

/**
 * Marks a member that is reached by reflection or from native code, so it must keep its name.
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION, AnnotationTarget.CONSTRUCTOR, AnnotationTarget.FIELD)
annotation class UsedByReflection
