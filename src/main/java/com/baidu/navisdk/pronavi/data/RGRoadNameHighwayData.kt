package com.baidu.navisdk.pronavi.data

import androidx.annotation.ColorRes

/**
 * 高速道路名数据: the road name shown on a highway and the texts that loop after it.
 */
class RGRoadNameHighwayData(
    private val roadName: String?,
    private val suffixList: ArrayList<CharSequence>?,
    private val animInterval: Long
) {
    fun getRoadName(): String? = roadName

    fun isValid(): Boolean = !roadName.isNullOrEmpty()

    fun getSuffixData(@ColorRes colorRes: Int): RoadNameSuffixData? =
        if (suffixList.isNullOrEmpty()) null else RoadNameSuffixData(suffixList, animInterval, colorRes)
}
