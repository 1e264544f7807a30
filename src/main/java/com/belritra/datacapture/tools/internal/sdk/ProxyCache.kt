package com.belritra.datacapture.tools.internal.sdk

import kotlin.reflect.KClass

/**
 * Pairs native objects with their public proxies (and proxies with their native objects), per
 * class and tag. Keys are compared by identity, so two equal natives keep separate proxies.
 */
class ProxyCache {
    private val entries = HashMap<Triple<KClass<*>, Any?, IdentityKey>, Any>()

    private class IdentityKey(val value: Any) {
        override fun equals(other: Any?) = other is IdentityKey && other.value === value
        override fun hashCode() = System.identityHashCode(value)
    }

    private fun keyOf(kClass: KClass<*>, tag: Any?, key: Any) = Triple(kClass, tag, IdentityKey(key))

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun <T : Any> getOrPut(kClass: KClass<*>, tag: Any?, key: Any, factory: () -> T): T =
        entries.getOrPut(keyOf(kClass, tag, key), factory) as T

    inline fun <reified K : Any, reified V : Any> getOrPut(key: K, noinline factory: () -> V): V =
        getOrPut(K::class, null, key, factory)

    /**
     * Returns the proxy registered for key, and fails when there is none.
     */
    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun <T> require(kClass: KClass<*>, tag: Any?, key: Any): T =
        (entries[keyOf(kClass, tag, key)]
            ?: throw IllegalStateException("No proxy registered for ${kClass.simpleName} $key")) as T

    inline fun <reified K : Any, reified V : Any> require(key: K): V = require(K::class, null, key)

    @Synchronized
    fun put(kClass: KClass<*>, tag: Any?, key: Any, value: Any) {
        entries[keyOf(kClass, tag, key)] = value
    }
}

@get:JvmName("globalProxyCache")
val globalProxyCache: ProxyCache = ProxyCache()

fun getGlobalProxyCache(): ProxyCache = globalProxyCache
