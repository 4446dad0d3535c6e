/*
 * Holds the two fuzzy next-road-name strings and a fixed turn icon for fuzzy guidance. clear()
 * empties both names but leaves the icon as it is.
 */
package com.baidu.navisdk.pronavi.data.guide

import com.baidu.navisdk.embed.R

class RGFuzzyData {
    //VDR 模糊下一路名
    var vdrFuzzyNextRoadName = ""

    //模糊下一路名
    var fuzzyNextRoadName = ""

    //模糊引导箭头 id
    val turnIconId: Int = R.drawable.bnav_drawable_set_off

    fun clear() {
        vdrFuzzyNextRoadName = ""
        fuzzyNextRoadName = ""
    }

    override fun toString(): String {
        return "RGFuzzyData(vdrFuzzyNextRoadName='$vdrFuzzyNextRoadName', fuzzyNextRoadName='$fuzzyNextRoadName', turnIconId=$turnIconId)"
    }

}
