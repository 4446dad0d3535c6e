/*
 * Holds the interval speed-check state for one display. A single mutable BNIntervalSpeedData is
 * filled by show, partly changed by update, and emptied by clear or hide, and after each change
 * that same instance is published to intervalSpeedLiveData. A separate boolean flag tracks whether
 * the data currently has content. The flag is refreshed before the data is published, so flag
 * observers learn that a display appears or vanishes first.
 */
package com.baidu.navisdk.speed.model

import com.baidu.navisdk.framework.lifecycle.SafeMutableLiveData
import com.baidu.navisdk.pageframe.store.data.BNBaseM
import com.baidu.navisdk.speed.data.BNIntervalSpeedData
import com.baidu.navisdk.util.common.LogModule

class BNBaseIntervalSpeedM : BNBaseM() {

    companion object {
        private const val TAG = "BNBaseIntervalSpeedM"
    }

    /**
     * One instance is reused for the model's whole life, so every publish hands observers this
     * same object and they also see its later mutations.
     */
    private val intervalSpeedData = BNIntervalSpeedData()

    private val intervalSpeedLiveData = SafeMutableLiveData<BNIntervalSpeedData>()

    /**
     * Starts as false and is written only by onChangeIntervalData, and only when the hasData
     * result actually flips.
     */
    private val hasIntervalData by lazy {
        SafeMutableLiveData(false)
    }

    fun onShowIntervalSpeed(limitSpeed: Int, totalDist: Int, curSpeed: Int) {
        if (LogModule.PRO_NAV.d()) {
            LogModule.PRO_NAV.e(TAG, "onShowIntervalSpeed: $limitSpeed,$totalDist,$curSpeed")
        }
        intervalSpeedData.limitSpeed = limitSpeed
        intervalSpeedData.totalDist = totalDist
        // A new interval starts with the whole distance remaining and the current speed as its
        // average. For example, show(80, 5000, 60) gives remainDist 5000 and averageSpeed 60.
        intervalSpeedData.remainDist = totalDist
        intervalSpeedData.averageSpeed = curSpeed
        intervalSpeedData.curSpeed = curSpeed
        onChangeIntervalData()
        setLiveData(intervalSpeedLiveData, intervalSpeedData)
    }

    fun onUpdateIntervalSpeed(averageSpeed: Int, remainDist: Int) {
        if (LogModule.PRO_NAV.d()) {
            LogModule.PRO_NAV.e(TAG, "onUpdateIntervalSpeed: $averageSpeed, $remainDist")
        }
        // Only the average and remaining distance change here; the limit, total distance and
        // curSpeed keep the values from the last show.
        intervalSpeedData.averageSpeed = averageSpeed
        intervalSpeedData.remainDist = remainDist
        setLiveData(intervalSpeedLiveData, intervalSpeedData)
    }

    private fun onChangeIntervalData() {
        val newHasData = intervalSpeedData.hasData()
        val oldHasData = hasIntervalData.value ?: false
        if (LogModule.PRO_NAV.d()) {
            LogModule.PRO_NAV.e(TAG, "onChangeIntervalData: $oldHasData -> $newHasData")
        }
        if (oldHasData != newHasData)
            hasIntervalData.value = newHasData
    }

    fun clearIntervalSpeed() {
        if (LogModule.PRO_NAV.d()) {
            LogModule.PRO_NAV.e(TAG, "clearIntervalSpeed: ")
        }
        // Does nothing, and publishes nothing, when there is no data to clear.
        // onHideIntervalSpeed, by contrast, always clears and publishes.
        if (intervalSpeedData.hasData()) {
            intervalSpeedData.clear()
            onChangeIntervalData()
            setLiveData(intervalSpeedLiveData, intervalSpeedData)
        }
    }

    fun onHideIntervalSpeed() {
        if (LogModule.PRO_NAV.d()) {
            LogModule.PRO_NAV.e(TAG, "onHideIntervalSpeed: ")
        }
        intervalSpeedData.clear()
        onChangeIntervalData()
        setLiveData(intervalSpeedLiveData, intervalSpeedData)
    }

}
