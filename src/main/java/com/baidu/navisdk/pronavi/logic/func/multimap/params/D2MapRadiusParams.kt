package com.baidu.navisdk.pronavi.logic.func.multimap.params

/**
 * @param portRadius 竖屏情况的圆角半径
 * @param landPortRadius 横屏情况的圆角半径
 */
data class D2MapRadiusParams(val portRadius: Int, val landPortRadius: Int = 0)
