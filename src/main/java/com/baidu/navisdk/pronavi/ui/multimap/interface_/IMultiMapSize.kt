package com.baidu.navisdk.pronavi.ui.multimap.interface_

/**
 * Sizes of the second (multi) map view, per orientation: its shadow, width, height and animation
 * height, and its margins.
 */
interface IMultiMapSize {
    fun getShadowResId(isPort: Boolean): Int

    fun getMultiMapViewAnimHeight(isPort: Boolean): Int

    fun getMultiMapWidth(isPort: Boolean): Int

    fun getPortMultiViewHeight(): Int

    fun getLandMultiMapMarginBottom(): Int

    fun getD2MapPortRadiusSize(): Int

    fun getLandMultiMapMarginTop(): Int

    fun getLandMultiMapMarginLeft(): Int

    fun getPortMultiMapMarginBottom(): Int

    fun getMultiMapHeight(isPort: Boolean): Int
}
