package com.baidu.navisdk.pronavi.logic.func.multimap.params

import android.view.ViewGroup

/**
 * 二屏地图容器相关参数
 *
 * @param secondMapViewContainer 地图View容器
 * @param height 地图容器高度
 * @param width 地图容器宽度
 * @param viewAnimHeight 动画时View的高度
 * @param radiusParams 小地图展示圆角
 */
data class ContainerParams(val secondMapViewContainer: ViewGroup,
                           val height: Int,
                           val width: Int,
                           val viewAnimHeight: Int,
                           val radiusParams: D2MapRadiusParams)
