/*
 * Collects float arrays into one growing list of boxed floats, which can then be read back whole
 * or by range, replaced or cleared.
 */
package com.talteno.lib.offline.util

class FloatArrayList {

    private var values: ArrayList<Float> = ArrayList()

    fun addAll(array: FloatArray) {
        values.addAll(array.toList())
    }

    fun toFloatArray(): FloatArray {
        return values.toFloatArray()
    }

    fun clear() {
        values.clear()
    }

    fun getValues(): ArrayList<Float> {
        return values
    }

    fun isEmpty(): Boolean {
        return values.isEmpty()
    }

    fun setValues(values: ArrayList<Float>) {
        this.values = values
    }

    /**
     * The range is half-open, so (1, 3) returns elements 1 and 2.
     */
    fun subFloatArray(from: Int, to: Int): FloatArray = values.subList(from, to).toFloatArray()
}
