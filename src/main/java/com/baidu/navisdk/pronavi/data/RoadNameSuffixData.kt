/*
 * Immutable data for a road name suffix that cycles through loopContentList at animInterval, drawn
 * in the given color resource.
 */
package com.baidu.navisdk.pronavi.data

import androidx.annotation.ColorRes

/**
 * 道路名称后缀数据
 */
data class RoadNameSuffixData(
    val loopContentList: ArrayList<out CharSequence>?,
    val animInterval: Long,
    @ColorRes val colorRes: Int
) {
    /**
     * Replaces the generated data class text with an RGRoadNameSuffixData label. equals and
     * hashCode stay generated.
     */
    override fun toString(): String {
        return "RGRoadNameSuffixData(loopContentList=$loopContentList, animInterval=$animInterval, colorRes=$colorRes)"
    }
}
