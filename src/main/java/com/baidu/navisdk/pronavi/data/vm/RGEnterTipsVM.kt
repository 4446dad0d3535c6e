package com.baidu.navisdk.pronavi.data.vm

import androidx.lifecycle.MutableLiveData
import com.baidu.navisdk.pronavi.base.RGBaseVM

/**
 * The start-of-guidance tips' view state: whether the BeiDou tip shows, and whether the BeiDou
 * guide has been shown on this page (it shows at most once).
 */
class RGEnterTipsVM : RGBaseVM() {

    private val showBeiDouTips = MutableLiveData(false)

    private var beiDouGuideShown = false

    fun getShowBeiDouTips(): MutableLiveData<Boolean> = showBeiDouTips

    fun setBeiDouGuideShown(shown: Boolean) {
        beiDouGuideShown = shown
    }

    fun isBeiDouGuideShown(): Boolean = beiDouGuideShown
}
