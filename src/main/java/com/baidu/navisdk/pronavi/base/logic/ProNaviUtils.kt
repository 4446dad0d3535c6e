package com.baidu.navisdk.pronavi.base.logic

/**
 * Helpers of the guidance page.
 */
object ProNaviUtils {

    /** Whether the guidance runs on a car machine alone, without the phone's page; no car machine is linked here. */
    @JvmStatic
    fun isOnlyIcar(): Boolean = false
}
