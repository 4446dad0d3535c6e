/*
 * Keeps a flag saying whether the enlarged road map is shown. The setter logs the new value, then
 * writes it under a shared lock, and the getter reads it under that same lock.
 */
package com.baidu.navisdk.pronavi.data.vm

import com.baidu.navisdk.pronavi.base.RGBaseVM
import com.baidu.navisdk.util.common.LogModule

class RGEnlargeMapVM : RGBaseVM() {

    /**
     * Starts false, so the map counts as hidden until the setter first runs.
     */
    private var showEnlargeRoadMap = false
    private val lock = Any()

    // 设置是否显示放大图。
    // true：显示放大图。
    // false：不显示放大图。
    fun setIsShowEnlargeRoadMap(isShowEnlargeRoadMap: Boolean) {
        val logModule = LogModule.PRO_NAV
        if (logModule.isLoggable()) {
            logModule.e(TAG, "setIsShowEnlargeRoadMap: $isShowEnlargeRoadMap")
        }

        synchronized(lock) {
            showEnlargeRoadMap = isShowEnlargeRoadMap
        }
    }

    // 是否显示放大图。
    // true：显示放大图。
    // false：不显示放大图。
    fun isShowEnlargeRoadMap() : Boolean {
        var isShowEnlargeRoadMap = false

        synchronized(lock) {
            isShowEnlargeRoadMap = showEnlargeRoadMap
        }

        return isShowEnlargeRoadMap
    }

    companion object {

        private const val TAG = "RGEnlargeMapVM"
    }
}
