package com.baidu.navisdk.pronavi.data.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.baidu.navisdk.pronavi.base.RGBaseVM
import com.baidu.navisdk.pronavi.data.model.RGLaneLineViewM
import com.baidu.navisdk.ui.routeguide.model.LaneLineData

/**
 * The page's lane lines for its views: whether the lane line shows and the lanes of the 3D lane
 * line, from the lane-line model.
 */
class LaneLineViewModel : RGBaseVM() {

    private fun model(): RGLaneLineViewM? = getUiContext()?.getModel(RGLaneLineViewM::class.java)

    /** Whether the lane line shows, as the lane-line model says; never set without a model. */
    fun getLaneLineDisplayState(): LiveData<Boolean> = model()?.getLaneShowModel() ?: MutableLiveData()

    /** The lane icons of the 3D lane line (the model's 3D lane list). */
    @Suppress("UNCHECKED_CAST")
    fun getLaneLineItems(): LiveData<ArrayList<Int>> =
        model()?.getLaneLineDataFor3D() as LiveData<ArrayList<Int>>? ?: MutableLiveData()

    /** The engine's lane info: its lanes' data (which lane is recommended). */
    fun getLaneLineData(): LiveData<out LaneLineData?> = model()?.getOriginalLaneData() ?: MutableLiveData()

    /** Whether the engine shows the lanes and showing them is enabled; false without a model. */
    fun isLaneShow(): Boolean = model()?.isLaneShow() ?: false

    /** Whether showing the lanes is enabled in the engine's lane info; false without one. */
    fun isLaneEnabled(): Boolean = model()?.getOriginalLaneData()?.value?.isShowEnable() ?: false
}
