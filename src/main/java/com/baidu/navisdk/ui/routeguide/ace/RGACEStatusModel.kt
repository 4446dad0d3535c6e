/*
 * Holds three mutable flags for the ACE route-guide status, written through setters and read
 * through getters, all starting false.
 */
package com.baidu.navisdk.ui.routeguide.ace

import androidx.annotation.Keep

data class RGACEStatusModel @Keep constructor(
    private var isInArea: Boolean = false,
    private var isInGreen: Boolean = false,
    private var isHideView: Boolean = false
) {
    fun setHideView(hideView: Boolean) {
        isHideView = hideView
    }

    fun setInArea(inArea: Boolean) {
        isInArea = inArea
    }

    fun setInGreen(inGreen: Boolean) {
        isInGreen = inGreen
    }

    /**
     * 区域
     */
    fun getInArea(): Boolean {
        return isInArea
    }

    /**
     * 是否在绿灯
     */
    fun getInGreen(): Boolean {
        return isInGreen
    }


    /**
     * 是否隐藏界面
     */
    fun getHideView(): Boolean {
        return isHideView
    }
}
