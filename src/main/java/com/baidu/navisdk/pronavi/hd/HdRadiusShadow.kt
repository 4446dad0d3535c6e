package com.baidu.navisdk.pronavi.hd

/**
 * The rounded corners (and their shadow) of a small HD map: the radius, for a landscape layout or
 * not.
 */
data class HdRadiusShadow(val radius: Int, val isLandscape: Boolean = false)
