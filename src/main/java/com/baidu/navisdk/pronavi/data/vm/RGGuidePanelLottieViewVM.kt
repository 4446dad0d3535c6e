package com.baidu.navisdk.pronavi.data.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.baidu.navisdk.pronavi.base.RGBaseVM

/**
 * The guide panel's animation: the animation to play, or null while none plays.
 */
class RGGuidePanelLottieViewVM : RGBaseVM() {

    private val liveData = MutableLiveData<LottieAnimatorData?>()

    fun getLiveData(): LiveData<LottieAnimatorData?> = liveData

    /** An animation of the guide panel, named by its asset. */
    data class LottieAnimatorData(val animName: String)
}
