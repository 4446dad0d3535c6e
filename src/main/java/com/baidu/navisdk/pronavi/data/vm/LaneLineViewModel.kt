package com.baidu.navisdk.pronavi.data.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.baidu.navisdk.pronavi.base.RGBaseVM
import com.baidu.navisdk.pronavi.data.model.RGLaneLineViewM

/**
 * The page's lane lines for its views: whether the lane line shows and the lanes of the 3D lane
 * line, from the lane-line model.
 */
class LaneLineViewModel : RGBaseVM() {

    private fun model(): RGLaneLineViewM? = getUiContext()?.getModel(RGLaneLineViewM::class.java)

    /** Whether the lane line shows, as the lane-line model says; never set without a model. */
    fun getLaneLineDisplayState(): LiveData<Boolean> = model()?.getLaneShowModel() ?: MutableLiveData()
}
