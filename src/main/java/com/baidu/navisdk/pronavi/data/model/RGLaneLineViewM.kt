/*
 * Keeps lane-line guidance state in lazily created live-data holders: the original lane model, 2D
 * and 3D lane line lists, and two show flags. Callers observe or set these holders through the
 * getters. The engine show flag and the lane count go through whatever model sits in the
 * original-lane holder, so they do nothing or fall back to defaults until a model is stored.
 */
package com.baidu.navisdk.pronavi.data.model

import com.baidu.navisdk.framework.lifecycle.SafeMutableLiveData
import com.baidu.navisdk.pageframe.store.data.BNBaseM
import com.baidu.navisdk.ui.routeguide.model.RGLaneInfoNewModel

class RGLaneLineViewM : BNBaseM() {
    private val originalLaneModel by lazy {
        SafeMutableLiveData<RGLaneInfoNewModel?>()
    }
    @get:JvmName("laneLineDataLazy")
    private val laneLineData by lazy {
        SafeMutableLiveData<ArrayList<Int>?>()
    }
    @get:JvmName("laneLineDataFor3DLazy")
    private val laneLineDataFor3D by lazy {
        SafeMutableLiveData<ArrayList<Int>?>()
    }
    private val isNormalEnlargeShowModel by lazy {
        SafeMutableLiveData<Boolean>()
    }

    private val isLaneShowModel by lazy {
        SafeMutableLiveData<Boolean>()
    }

    fun getLaneShowModel(): SafeMutableLiveData<Boolean> {
        return mIsLaneShowModel
    }

    fun setLaneShow(show: Boolean) {
        mIsLaneShowModel.setValue(show)
    }

    private val mIsNormalEnlargeShowModel: SafeMutableLiveData<Boolean>
        get() = isNormalEnlargeShowModel

    private val mIsLaneShowModel: SafeMutableLiveData<Boolean>
        get() = isLaneShowModel

    private val mLaneLineData: SafeMutableLiveData<ArrayList<Int>?>
        get() = laneLineData

    private val mLaneLineDataFor3D: SafeMutableLiveData<ArrayList<Int>?>
        get() = laneLineDataFor3D

    private val mOriginalLaneModel: SafeMutableLiveData<RGLaneInfoNewModel?>
        get() = originalLaneModel

    fun getLaneLineData(): SafeMutableLiveData<ArrayList<Int>?> {
        return mLaneLineData
    }

    fun getLaneLineDataFor3D(): SafeMutableLiveData<ArrayList<Int>?> {
        return mLaneLineDataFor3D
    }

    /**
     * If no model is stored, the flag is dropped.
     */
    fun setLaneShowFromEngine(show: Boolean) {
        mOriginalLaneModel.value?.setEngineShow(show)
    }

    /**
     * Returns 0 while no original lane model is stored.
     */
    fun getLaneLineNumber(): Int {
        var res = 0
        mOriginalLaneModel?.value?.apply {
            res = getLaneNum()
        }
        return res
    }

    fun getIsNormalEnlargeShowModel(): SafeMutableLiveData<Boolean> {
        return mIsNormalEnlargeShowModel
    }

    fun getOriginalLaneData(): SafeMutableLiveData<RGLaneInfoNewModel?> {
        return mOriginalLaneModel
    }

    /**
     * True only when a model is stored and both its engine-show and show-enable flags hold.
     */
    fun isLaneShow(): Boolean {
        return mOriginalLaneModel.value?.run {
            isEngineShow() && isShowEnable()
        } ?: false
    }
}
