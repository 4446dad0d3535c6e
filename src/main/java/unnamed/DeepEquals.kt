package unnamed

/**
 * Equality for values carried in Pigeon messages: arrays, lists and maps compare by their
 * contents, element by element; anything else by equals.
 */
internal fun deepEquals(a: Any?, b: Any?): Boolean {
    if (a is ByteArray && b is ByteArray) return a.contentEquals(b)
    if (a is IntArray && b is IntArray) return a.contentEquals(b)
    if (a is LongArray && b is LongArray) return a.contentEquals(b)
    if (a is DoubleArray && b is DoubleArray) return a.contentEquals(b)
    if (a is Array<*> && b is Array<*>) return deepEquals(a.asList(), b.asList())
    if (a is List<*> && b is List<*>) {
        if (a.size != b.size) return false
        for (i in a.indices) {
            if (!deepEquals(a[i], b[i])) return false
        }
        return true
    }
    if (a is Map<*, *> && b is Map<*, *>) {
        if (a.size != b.size) return false
        for ((key, value) in a) {
            if (!b.containsKey(key) || !deepEquals(value, b[key])) return false
        }
        return true
    }
    return a == b
}
