package com.baidu.navisdk.pronavi.util

/**
 * Sizes of the multi-map (split map) layout.
 */
object MultiMapSizeUtil {

    /** Whether the multi-map layout is in use; no page of this build opens it. */
    @JvmStatic
    fun isActive(): Boolean = false
}
