/*
 * Builds the four voice-mode buttons once, when the view model is made, and keeps them in one live
 * list; views get it as read-only LiveData, so only this class can set a new list.
 */
package com.baidu.navisdk.pronavi.ui.buttoncollect.naviplay

import androidx.lifecycle.LiveData
import com.baidu.navisdk.embed.R
import com.baidu.navisdk.framework.lifecycle.SafeMutableLiveData
import com.baidu.navisdk.pronavi.base.RGBaseVM
import com.baidu.navisdk.pronavi.ui.buttoncollect.data.RGBtnData

/**
 * The navi-play (voice mode) button collection's view model: its buttons, tagged by their index,
 * 0 detailed and 1 concise voice, 2 quiet, 3 warnings only.
 */
class NaviPlayButtonCollect : RGBaseVM() {

    /**
     * The capacity of 4 matches the four pairs, and each key is "naviPlay" plus the index, e.g.
     * naviPlay2 for the third.
     */
    private val btnList = SafeMutableLiveData(ArrayList<RGBtnData>(4).also { list ->
        arrayOf(
            "详细播报" to R.drawable.nsdk_drawable_rg_cp_voice_open_off,
            "简洁播报" to R.drawable.nsdk_drawable_rg_cp_voice_open_off,
            "静音" to R.drawable.nsdk_drawable_rg_cp_voice_quiet_red,
            "提示音" to R.drawable.nsdk_drawable_rg_cp_voice_warning_off
        ).forEachIndexed { index, (text, icon) ->
            list.add(RGBtnData("naviPlay$index").also {
                it.text = text
                it.icon = icon
                // The tag is the index as an Int; RGNaviPlayView puts it on the button's view, so
                // a click handler can tell the modes apart by tag.
                it.tag = index
            })
        }
    })

    fun getBtnListLiveData(): LiveData<ArrayList<RGBtnData>> = btnList
}
