/*
 * Caches the pairing between native objects and their public proxies, so each native object maps
 * to one proxy. Every public call is synchronized and first purges entries whose native key has
 * been collected, found through the reference queue. Entries added by put hold the proxy strongly,
 * while those added by getOrPut wrap it in a WeakValue. A collected WeakValue reads as absent, so
 * getOrPut then builds a new proxy.
 */
package com.belritra.datacapture.tools.internal.sdk

import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference
import kotlin.reflect.KClass

/**
 * Pairs native objects with their public proxies (and proxies with their native objects), per
 * class and tag. Keys are matched by identity and held weakly, so the cache keeps no native object
 * alive. A proxy registered with put is held as long as its key; one made by getOrPut only as long
 * as someone else holds it (it is made again when needed), so per-frame proxies do not pile up and
 * owners that listeners reach weakly can still be collected.
 */
class ProxyCache {
    private val collected = ReferenceQueue<Any>()
    private val entries = HashMap<Key, Any>()

    private class Key(val kClass: KClass<*>, val tag: Any?, key: Any, queue: ReferenceQueue<Any>?) :
        WeakReference<Any>(key, queue) {
        // Computed up front so the hash stays the same after the referent is cleared, which lets
        // find remove the queued key. The identity hash matches the identity test in equals.
        private val hash = (kClass.hashCode() * 31 + (tag?.hashCode() ?: 0)) * 31 +
            System.identityHashCode(key)

        override fun hashCode() = hash

        // A cleared key equals only itself. Two dead keys therefore never match each other, and a
        // lookup for a live object never hits one.
        override fun equals(other: Any?) = this === other ||
            other is Key && other.kClass == kClass && other.tag == tag &&
            get().let { it != null && it === other.get() }
    }

    private class WeakValue(value: Any) : WeakReference<Any>(value)

    private fun find(kClass: KClass<*>, tag: Any?, key: Any): Any? {
        while (true) entries.remove(collected.poll() ?: break)
        return entries[Key(kClass, tag, key, null)]?.let { if (it is WeakValue) it.get() else it }
    }

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun <T : Any> getOrPut(kClass: KClass<*>, tag: Any?, key: Any, factory: () -> T): T =
        (find(kClass, tag, key) ?: factory().also {
            entries[Key(kClass, tag, key, collected)] = WeakValue(it)
        }) as T

    inline fun <reified K : Any, reified V : Any> getOrPut(key: K, noinline factory: () -> V): V =
        getOrPut(K::class, null, key, factory)

    /**
     * Returns the proxy registered for key, and fails when there is none.
     */
    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun <T> require(kClass: KClass<*>, tag: Any?, key: Any): T =
        (find(kClass, tag, key)
            ?: throw IllegalStateException("No proxy registered for ${kClass.simpleName} $key")) as T

    inline fun <reified K : Any, reified V : Any> require(key: K): V = require(K::class, null, key)

    @Synchronized
    fun put(kClass: KClass<*>, tag: Any?, key: Any, value: Any) {
        find(kClass, tag, key)
        entries[Key(kClass, tag, key, collected)] = value
    }
}

/**
 * Renamed for Java callers, where the getter would otherwise be getGlobalProxyCache and clash with
 * the function below.
 */
@get:JvmName("globalProxyCache")
val globalProxyCache: ProxyCache = ProxyCache()

fun getGlobalProxyCache(): ProxyCache = globalProxyCache
