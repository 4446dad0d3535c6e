package com.baidu.navisdk.pronavi.logic.func.multimap.params

import com.baidu.navisdk.pronavi.logic.func.multimap.enums.MapState

/**
 * 地图切换调用接口携带的参数集合
 *
 * @param state 当前的地图状态
 * @param d3Map 3D地图参数
 * @param orientation 横竖屏方向
 * @param anim 动画参数
 * @param container 二屏地图容器的相关信息
 */
data class SwitchParams(val state: MapState,
                        val d3Map: D3MapParams? = null,
                        val orientation: Int = 1,
                        val anim: AnimParams? = null,
                        val container: ContainerParams? = null) {

    /**
     * 是否有动画
     *
     * @return true: 有动画
     */
    fun hasAnim(): Boolean {
        // A time of zero or less counts as no animation, even if the animator list is not empty.
        return anim != null && anim.time > 0
    }
}
