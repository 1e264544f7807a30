/*
 * Declares the marker annotations that describe how public proxy types map onto native ones. They
 * mark which accessor yields the native object, which interface forwards to which native class,
 * which member maps to which native name, and which helpers convert or cache. None has behavior of
 * its own. BINARY retention keeps them in class files but out of runtime reflection, so running
 * code cannot look them up.
 */
package com.belritra.datacapture.tools.internal.sdk

import kotlin.reflect.KClass

/**
 * Marks the accessor that hands out the native object behind a proxy.
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER)
annotation class NativeImpl

/**
 * Marks an interface whose members forward to the given native class.
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
annotation class ProxyAdapter(val value: KClass<*>)

/**
 * Marks an interface whose implementations share the given native base class.
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
annotation class ProxyBaseClass(val value: KClass<*>)

/**
 * Marks a listener or helper that native code calls through a reversed adapter.
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
annotation class ProxyReversedAdapter(
    val value: KClass<*>,
    val owner: KClass<*> = Any::class,
    val provided: Boolean = false
)

/**
 * Marks a member that forwards to the native member named nativeName, exposed as property.
 */
@Retention(AnnotationRetention.BINARY)
@Target(
    AnnotationTarget.FUNCTION,
    AnnotationTarget.PROPERTY,
    AnnotationTarget.PROPERTY_GETTER,
    AnnotationTarget.PROPERTY_SETTER
)
/**
 * Both arguments default to empty. In this code nativeName is given only where the native name
 * differs, as labelBrush does with getDefaultLabelBrush. property names the Kotlin property that a
 * getter or setter belongs to.
 */
annotation class ProxyFunction(val nativeName: String = "", val property: String = "")

/**
 * Marks a helper function whose result is registered in the proxy cache.
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION)
annotation class ProxyCacheResult

/**
 * Marks an object whose functions convert between native and public types.
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
annotation class ProxyConverterFactory(val includes: Array<KClass<*>> = [])

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION)
annotation class ProxyConverter

/**
 * READ_ONLY is the default that ProxyGetter takes.
 */
enum class ProxyGetterKind { READ_ONLY, WITH_SETTER }

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY, AnnotationTarget.PROPERTY_GETTER)
annotation class ProxyGetter(val kind: ProxyGetterKind = ProxyGetterKind.READ_ONLY)

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY, AnnotationTarget.PROPERTY_SETTER)
annotation class ProxySetter
