/*
 * Wraps a LinkedHashMap in access order, so each get or put moves that key to the end. entries()
 * then iterates from least to most recently used. Nothing is ever evicted. The copy constructor
 * replays the source's entries in that same order.
 */
package app.util

class LruMap<K : Any, V : Any> {

    private val map: LinkedHashMap<K, V>

    constructor(initialCapacity: Int = 16, loadFactor: Float = 0.75f) {
        map = LinkedHashMap(initialCapacity, loadFactor, true)
    }

    constructor(original: LruMap<out K, V>) : this() {
        original.entries().forEach { (key, value) -> put(key, value) }
    }

    operator fun get(key: K): V? {
        return map[key]
    }

    fun entries(): Set<Map.Entry<K, V>> = map.entries

    fun isEmpty(): Boolean {
        return map.isEmpty()
    }

    fun put(key: K, value: V): V? {
        return map.put(key, value)
    }

    fun remove(key: K): V? {
        return map.remove(key)
    }
}
