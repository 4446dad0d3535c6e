/*
 * Picks the speed display style for navigation from a high-speed model's state, and exposes it as
 * a current value and as observable live data. Once onCreate runs, the state live data feeds the
 * style live data through the mediator. ENTER maps to I_HIGH_SPEED and every other state maps to
 * COMMON. Until a state arrives, readers get COMMON.
 */
package com.baidu.navisdk.pronavi.ui.bucket.item.concrete.speed

import androidx.lifecycle.LiveData
import com.baidu.navisdk.framework.lifecycle.SafeMediatorLiveData
import com.baidu.navisdk.pronavi.base.RGBaseVM
import com.baidu.navisdk.pronavi.data.model.RGIHighSpeedM

class RGSpeedStyleVModel : RGBaseVM() {

    private val speedStyle by lazy { SafeMediatorLiveData<SpeedStyle>() }

    fun getCurSpeedStyle(): SpeedStyle {
        return speedStyle.value ?: SpeedStyle.COMMON
    }

    fun getStyleLiveData(): LiveData<SpeedStyle> {
        return speedStyle
    }

    override fun onCreate() {
        super.onCreate()
        // If the UI context or the model is null, no source is added and the style stays unset, so
        // getCurSpeedStyle keeps returning COMMON.
        val highSpeedModel = uiContext?.getModel(RGIHighSpeedM::class.java)
        highSpeedModel?.let {
            speedStyle.addSource(it.getStateLiveData()) { state ->
                onChangeIHighSpeedState(state)
            }
        }
    }

    private fun onChangeIHighSpeedState(state: RGIHighSpeedM.IHighSpeedState) {
        val newStyle = when (state) {
            RGIHighSpeedM.IHighSpeedState.ENTER -> SpeedStyle.I_HIGH_SPEED
            else -> SpeedStyle.COMMON
        }
        // The style is written only when it changes, so repeated states do not notify observers
        // again.
        if (speedStyle.value == null || speedStyle.value != newStyle) {
            speedStyle.value = newStyle
        }
    }

    enum class SpeedStyle {
        /**
         * 普通模式
         */
        COMMON,
        /**
         * i国高速模式
         */
        I_HIGH_SPEED,
    }
}
