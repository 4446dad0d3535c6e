/*
 * Keeps one interval-speed record and publishes it through two main-thread LiveData, one for the
 * section's numbers and one for panel visibility. showCameraOutMap fills every field and shows the
 * panel, updateCameraOutMap changes only remaining distance and average speed, and reset clears
 * both.
 */
package com.baidu.navisdk.pronavi.data.model

import com.baidu.navisdk.framework.lifecycle.MainThreadLiveData
import com.baidu.navisdk.pageframe.store.data.BNBaseM
import com.baidu.navisdk.pronavi.data.IntervalSpeedData

/**
 * 区间测速数据：区间测速的限速、总距离、剩余距离、平均速度和是否显示
 */
class RGIntervalSpeedModel : BNBaseM() {

    /**
     * Each post re-sends this same instance rather than a copy, so observers hold a reference
     * whose fields later calls change.
     */
    private val intervalSpeedData = IntervalSpeedData()
    private val intervalSpeedLiveData by lazy { MainThreadLiveData<IntervalSpeedData>() }
    private val isShowLiveData by lazy { MainThreadLiveData<Boolean>() }

    fun getIntervalSpeedData(): MainThreadLiveData<IntervalSpeedData> = intervalSpeedLiveData

    fun getIsShowLiveData(): MainThreadLiveData<Boolean> = isShowLiveData

    /**
     * The section starts: its limit speed and total distance (all of it still ahead), with the
     * current car speed as the first average.
     */
    fun showCameraOutMap(limitSpeed: Int, totalDist: Int, curSpeed: Int) {
        intervalSpeedData.setCameraLimitSpeed(limitSpeed)
        intervalSpeedData.setCameraTotalDist(totalDist)
        // At the start remaining equals total, e.g. totalDist 5000 gives remaining 5000.
        intervalSpeedData.setCameraRemainDist(totalDist)
        intervalSpeedData.setCameraAverageSpeed(curSpeed)
        intervalSpeedData.setCurSpeed(curSpeed)
        intervalSpeedLiveData.value = intervalSpeedData
        isShowLiveData.value = true
    }

    /** The remaining distance and the average speed so far. */
    fun updateCameraOutMap(remainDist: Int, averageSpeed: Int) {
        intervalSpeedData.setCameraRemainDist(remainDist)
        intervalSpeedData.setCameraAverageSpeed(averageSpeed)
        intervalSpeedLiveData.value = intervalSpeedData
    }

    fun hideCameraOutMap() {
        // Only visibility changes; the last numbers stay in intervalSpeedData until reset.
        isShowLiveData.value = false
    }

    fun reset() {
        intervalSpeedData.reset()
        intervalSpeedLiveData.value = intervalSpeedData
        isShowLiveData.value = false
    }
}
