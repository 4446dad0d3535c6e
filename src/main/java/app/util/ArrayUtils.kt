/*
 * Provides shared empty arrays, binary search over the first size elements of sorted int and long
 * arrays, and size helpers for growing arrays. JvmName lets Java call these as static ArrayUtils
 * methods.
 */
@file:JvmName("ArrayUtils")

package app.util

@JvmField
val EMPTY_INTS: IntArray = intArrayOf()

@JvmField
val EMPTY_LONGS: LongArray = longArrayOf()

@JvmField
val EMPTY_OBJECTS: Array<Any?> = arrayOfNulls(0)

fun binarySearchInts(array: IntArray, size: Int, value: Int): Int {
    var lo: Int = 0
    var hi: Int = size - 1
    while (lo <= hi) {
        // ushr keeps the midpoint correct even if lo + hi overflows.
        val mid: Int = (lo + hi) ushr 1
        val midVal: Int = array[mid]
        if (midVal < value) {
            lo = mid + 1
        } else if (midVal > value) {
            hi = mid - 1
        } else {
            return mid
        }
    }
    // On a miss this returns the complement of the insertion point, which is always negative. For
    // example, searching 5 in [1,3,7] ends with lo=2 and returns -3.
    return (lo.inv())
}

fun binarySearchLongs(array: LongArray, size: Int, value: Long): Int {
    var lo: Int = 0
    var hi: Int = size - 1
    while (lo <= hi) {
        val mid: Int = (lo + hi) ushr 1
        val midVal: Long = array[mid]
        if (midVal < value) {
            lo = mid + 1
        } else if (midVal > value) {
            hi = mid - 1
        } else {
            return mid
        }
    }
    return (lo.inv())
}

fun equal(a: Any?, b: Any?): Boolean {
    return a == b
}

fun idealByteArraySize(need: Int): Int {
    var i: Int = 4
    while (i < 32) {
        // This picks the first power of two, starting at 16, minus 12 that is at least need. A
        // need of 20 gives 20, and 21 gives 52.
        if (need <= (1 shl i) - 12) {
            return (1 shl i) - 12
        }
        i++
    }
    return need
}

fun idealIntArraySize(need: Int): Int {
    // This converts to bytes and back. For example, 5 ints need 20 bytes, which rounds to 20 and
    // gives 5.
    return idealByteArraySize(need * 4) / 4
}

fun idealLongArraySize(need: Int): Int {
    return idealByteArraySize(need * 8) / 8
}
