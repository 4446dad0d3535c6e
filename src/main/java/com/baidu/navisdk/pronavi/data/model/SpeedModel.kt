/*
 * Keeps one mutable SpeedData instance and publishes it through a main-thread LiveData whenever an
 * update actually changes a field. Incoming speeds are dropped if negative, converted with
 * SpeedUtil.toMetersPerHour and truncated to Int before comparison. While tunnel VDR mode is on,
 * updateCurSpeed ignores its input, and updateCurVdrSpeed writes the VDR speed into curSpeed
 * instead. Every notification posts the same object, so observers all share one reference.
 */
package com.baidu.navisdk.pronavi.data.model

import androidx.lifecycle.LiveData
import com.baidu.navisdk.framework.lifecycle.MainThreadLiveData
import com.baidu.navisdk.pageframe.store.data.BaseModel
import com.baidu.navisdk.pronavi.data.SpeedData
import com.baidu.navisdk.util.common.LogModule
import com.baidu.navisdk.util.common.SpeedUtil

class SpeedModel : BaseModel() {

    private val speedData = SpeedData()
    private val speedLiveData = MainThreadLiveData<SpeedData>()

    fun updateCurSpeed(curSpeed: Double) {
        // Negative input is discarded silently, with no notification.
        if (curSpeed < 0) return
        val speed = SpeedUtil.toMetersPerHour(curSpeed).toInt()
        if (LogModule.PRO_NAV.isDebug()) {
            LogModule.PRO_NAV.e(
                TAG,
                "updateCurSpeed --> isTunnelVdrMode = ${speedData.isTunnelVdrMode}"
                        + ", speed = $speed, lastSpeed= ${speedData.curSpeed}"
            )
        }
        // In tunnel VDR mode curSpeed belongs to updateCurVdrSpeed, so this input is dropped after
        // logging.
        if (speedData.isTunnelVdrMode) {
            return
        }
        // The comparison uses the truncated Int, so two readings that convert to the same integer
        // notify only once.
        if (speedData.curSpeed != speed) {
            speedData.curSpeed = speed
            notifyChange()
        }
    }

    fun updateCurSuperLimitSpeed(curFastLimitSpeed: Int) {
        if (speedData.curSuperLimitSpeed != curFastLimitSpeed) {
            speedData.curSuperLimitSpeed = curFastLimitSpeed
            notifyChange()
        }
    }

    fun updateTunnelVdrMode(isTunnelVdrMode: Boolean) {
        if (speedData.isTunnelVdrMode != isTunnelVdrMode) {
            speedData.isTunnelVdrMode = isTunnelVdrMode
            notifyChange()
        }
    }

    fun clearAllData() {
        speedData.reset()
        // Notifies even when the data already held its reset values.
        notifyChange()
    }

    fun updateCurLimitSpeed(curLimitSpeed: Int) {
        if (speedData.curLimitSpeed != curLimitSpeed) {
            speedData.curLimitSpeed = curLimitSpeed
            notifyChange()
        }
    }

    fun updateSpeedVisibilityByEngine(isShow: Boolean) {
        if (speedData.isShowSpeedByEngine != isShow) {
            speedData.isShowSpeedByEngine = isShow
            notifyChange()
        }
    }

    fun updateCurVdrSpeed(vdrSpeed: Float) {
        if (vdrSpeed < 0) return
        val curVdrSpeed = SpeedUtil.toMetersPerHour(vdrSpeed).toInt()
        if (LogModule.PRO_NAV.isDebug()) {
            LogModule.PRO_NAV.e(
                TAG,
                "updateCurVdrSpeed --> isTunnelVdrMode = ${speedData.isTunnelVdrMode}"
                        + ", vdrSpeed = $curVdrSpeed, lastVdrSpeed = ${speedData.curVdrSpeed}"
                        + ", lastSpeed= ${speedData.curSpeed}"
            )
        }
        // Tracks only a change of the VDR speed itself; a curSpeed change in tunnel mode is
        // decided below.
        var notify = false
        if (speedData.curVdrSpeed != curVdrSpeed) {
            speedData.curVdrSpeed = curVdrSpeed
            notify = true
        }
        // In tunnel VDR mode the VDR speed also becomes the displayed car speed
        if (speedData.isTunnelVdrMode && speedData.curSpeed != curVdrSpeed) {
            speedData.curSpeed = curVdrSpeed
        } else {
            // Reached outside tunnel mode or when curSpeed already matches, so it notifies only if
            // the VDR speed changed. In tunnel mode with an unchanged VDR speed but a different
            // curSpeed, the branch above still leads to a notification.
            if (!notify) {
                return
            }
        }
        notifyChange()
    }

    fun getCurCarSpeed(): Int {
        return speedData.curSpeed
    }

    /**
     * Returns the live instance, so a caller writing to it bypasses change checks and
     * notification.
     */
    fun getSpeedData(): SpeedData {
        return speedData
    }

    private fun notifyChange() {
        // The same instance is assigned every time, so observers holding it see later in-place
        // changes.
        speedLiveData.value = speedData
    }

    fun getSpeedLiveData(): LiveData<SpeedData> {
        return speedLiveData
    }

    companion object {
        private const val TAG = "RGSpeedVM"
    }
}
