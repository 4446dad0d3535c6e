/*
 * Turns speed samples from a SpeedModel into a display model with text, over-speed flags and text
 * size, and publishes a visibility flag driven by the guide panel mode. onCreate wires the
 * sources. After that, each emitted SpeedData flows through handleSpeed, which mutates one shared
 * SpeedShowModel and pushes it into the mediator LiveData. Subclasses can override handleSpeed and
 * publish through the protected mediator.
 */
package com.baidu.navisdk.pronavi.data.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.baidu.navisdk.embed.R
import com.baidu.navisdk.framework.lifecycle.MultiOptionJudgement
import com.baidu.navisdk.pronavi.base.RGBaseVM
import com.baidu.navisdk.pronavi.data.SpeedData
import com.baidu.navisdk.pronavi.data.model.SpeedModel
import com.baidu.navisdk.pronavi.data.vm.routeguide.RGGuidePanelModeViewVM
import com.baidu.navisdk.pronavi.util.MultiMapSizeUtil
import com.baidu.navisdk.util.common.LogModule
import com.baidu.navisdk.util.jar.JarUtils

open class SpeedViewModel : RGBaseVM() {

    companion object {
        private const val TAG = "RGSpeedViewVM"
    }

    /**
     * Mutable display state. One instance is reused for every update, so observers receive the
     * same object each time with new field values.
     */
    class SpeedShowModel(val speedUnit: String = "km/h") {
        var speedContent: String = "0"
        var isOverSpeed = false
        var isSuperOverSpeed = false

        // 速度的文字大小可以动态设置
        var textSize = JarUtils.getResources()
            .getDimensionPixelSize(R.dimen.nsdk_rg_new_speed_text_size)
        var speedValue: Int = 0
        /**
         * -1 means no limit has been received yet. reset restores this value, and init calls reset
         * so construction starts from the same defaults.
         */
        var speedLimit: Int = -1

        init {
            reset()
        }

        fun reset() {
            speedContent = "0"
            isOverSpeed = false
            speedValue = 0
            speedLimit = -1
        }

        override fun toString(): String {
            return "RGSpeedViewShowModel{speedUnit:$speedUnit,speedContent:$speedContent,isOverSpeed:$isOverSpeed,isSuperOverSpeed:$isSuperOverSpeed}"
        }


    }

    val speedShowLiveData: LiveData<SpeedShowModel>
        get() = _speedShowLiveData
    val isShowLiveData: LiveData<Boolean>
        get() = judgement
    private val _speedShowLiveData = MediatorLiveData<SpeedShowModel>()
    /**
     * The single instance that handleSpeed mutates for every emission.
     */
    private val speedShowModel = SpeedShowModel()

    protected val mutableSpeedShowLiveData: MediatorLiveData<SpeedShowModel>
        get() = _speedShowLiveData

    /**
     * Created on first access, either from observeSources or from a reader of isShowLiveData.
     */
    protected val judgement: MultiOptionJudgement by lazy {
        MultiOptionJudgement(
            TAG
        )
    }

    open fun handleSpeed(speedData: SpeedData?) {
        if (LogModule.PRO_NAV.isEnable) LogModule.PRO_NAV.e("RGSpeedViewVM", "handleSpeed: " + speedData)
        // A null sample leaves the last published model unchanged.
        speedData ?: return
        speedShowModel.run {
            // When the engine does not supply a speed, the text becomes "--", while speedValue
            // still takes curSpeed.
            speedContent = if (speedData.isShowSpeedByEngine)
                speedData.curSpeed.toString()
            else
                "--"
            speedValue = speedData.curSpeed
            speedLimit = speedData.curLimitSpeed
            // A positive limit is required. In tunnel VDR mode the VDR speed is compared;
            // otherwise only an engine-shown speed counts. Example: limit 60, curSpeed 72, engine
            // shown, not in a tunnel gives true.
            isOverSpeed = speedData.curLimitSpeed > 0 &&
                    if (speedData.isTunnelVdrMode) {
                        speedData.curVdrSpeed > speedData.curLimitSpeed
                    } else {
                        speedData.isShowSpeedByEngine && speedData.curSpeed > speedData.curLimitSpeed
                    }
            // Can only be true when already over the normal limit. In the example above, with
            // curSuperLimitSpeed 80, 72 is not above 80, so it stays false.
            isSuperOverSpeed = isOverSpeed && if (speedData.isTunnelVdrMode) {
                speedData.curVdrSpeed > speedData.curSuperLimitSpeed
            } else {
                speedData.isShowSpeedByEngine && speedData.curSpeed > speedData.curSuperLimitSpeed
            }
            // Text size is recomputed for each sample, so a switch into or out of ICar mode takes
            // effect on the next update.
            textSize = if (MultiMapSizeUtil.isICarMode()) {
                JarUtils.getResources()
                    .getDimensionPixelSize(R.dimen.nsdk_rg_icar_speed_text_size)
            } else {
                JarUtils.getResources()
                    .getDimensionPixelSize(R.dimen.nsdk_rg_new_speed_text_size)
            }
            // Publishes the same mutated instance through the mediator that also holds the
            // SpeedModel source.
            updateLiveData(mutableSpeedShowLiveData, speedShowModel)
        }
    }

    override fun onCreate() {
        observeSources()
    }

    private fun observeSources() {
        // If there is no UI context, or the model or view model is missing, that source is never
        // wired and its LiveData receives nothing from it.
        getUiContext()?.let { uiContext ->
            uiContext.getModel(SpeedModel::class.java)?.let {
                mutableSpeedShowLiveData.addSource(it.getSpeedLiveData()) { speedData ->
                    handleSpeed(speedData)
                }
            }
            uiContext.getViewModel(RGGuidePanelModeViewVM::class.java)?.let {
                judgement.addLiveOption(
                    "3DGuidePanel",
                    it.getGuidePanelMode(),
                    ::isShowState
                )
            }
        }
    }

    /**
     * Shown while the panel mode is null or any value other than 2.
     */
    private fun isShowState(it: Int?): Boolean {
        return it == null || it != 2
    }
}
