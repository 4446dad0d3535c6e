/*
 * Caches one serializer lookup per Java class, computing it on first request; the result is stored
 * inside a CacheEntry, so a null lookup is cached as well.
 */
package kotlinx.serialization.internal

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer

internal class ConcurrentHashMapCache<T>(
    private val compute: (KClass<*>) -> KSerializer<T>?
) : SerializerCache<T> {
    private val cache = ConcurrentHashMap<Class<*>, CacheEntry<T>>()

    override fun get(key: KClass<Any>): KSerializer<T>? {
        return cache.getOrPut(key.java) { CacheEntry(compute(key)) }.serializer
    }
}
