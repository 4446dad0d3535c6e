/*
 * Keeps the current road's state for the navigation screen, with each field in its own live-data
 * holder that is created on first use. Callers push new values through the update methods, and
 * observers subscribe to the holders that the getters return. Road name and speed limit are
 * written only when they differ from the stored value. The other update methods set a new value on
 * every call.
 */
package com.baidu.navisdk.pronavi.data.model

import androidx.lifecycle.LiveData
import com.baidu.navisdk.framework.lifecycle.SafeMutableLiveData
import com.baidu.navisdk.pageframe.store.data.BNBaseM
import com.baidu.navisdk.pronavi.data.vm.roadname.RGRoadNameTunnelData
import com.baidu.navisdk.pronavi.data.vm.roadname.RGRoadNameVDRData
import com.baidu.navisdk.util.common.LogModule

class RGCurRoadM : BNBaseM() {

    private val curRoadName by lazy {
        SafeMutableLiveData<String>()
    }
    private val curRoadSpeedLimit by lazy {
        SafeMutableLiveData<Int>()
    }
    private val isShowRoadNameLiveData by lazy {
        SafeMutableLiveData<Boolean>()
    }
    private val vdrRoadNameLiveData by lazy {
        SafeMutableLiveData<RGRoadNameVDRData>()
    }
    private val tunnelRoadNameLiveData by lazy {
        SafeMutableLiveData<RGRoadNameTunnelData>()
    }
    private val curRoadGrade by lazy {
        // Road grade starts with a value of 100, while the other holders start empty.
        SafeMutableLiveData(100)
    }

    fun updateCurRoadName(curRoadName: String) {
        val log = LogModule.PRO_NAV
        if (log.isEnabled()) {
            log.e(TAG, "updateCurRoadName: $curRoadName")
        }
        // The strings are compared by content, so an equal name leaves the holder untouched.
        if (this.curRoadName.value != curRoadName) {
            this.curRoadName.value = curRoadName
        }
    }

    fun updateCurRoadSpeedLimit(speedLimit: Int) {
        // Before any limit is stored the value is null and the let block is skipped, so the first
        // limit is written. With 60 stored, a new 60 returns early.
        this.curRoadSpeedLimit.value?.let {
            if (it == speedLimit) return
        }
        this.curRoadSpeedLimit.value = speedLimit
    }

    fun updateCurRoadVDRState(state: Int, signal: Int) {
        // A new data object is set on every call, even when state and signal match the previous
        // ones.
        vdrRoadNameLiveData.value = RGRoadNameVDRData(state, signal)
    }

    fun updateCurRoadTunnel(open: Boolean, distance: Int) {
        val log = LogModule.PRO_NAV
        if (log.isEnabled()) {
            log.e(TAG, "updateCurRoadTunnel: $open")
        }
        tunnelRoadNameLiveData.value = RGRoadNameTunnelData(open, distance)
    }

    fun updateIsShowRoadName(visibility: Boolean) {
        val log = LogModule.PRO_NAV
        if (log.isEnabled()) {
            log.e(TAG, "updateIsShowRoadName: $visibility")
        }
        this.isShowRoadNameLiveData.value = visibility
    }

    fun updateCurRoadGrade(roadGrade: Int) {
        val log = LogModule.PRO_NAV
        if (log.isEnabled()) {
            log.e(TAG, "updateCurRoadGrade: $roadGrade")
        }
        this.curRoadGrade.value = roadGrade
    }

    fun getCurRoadNameLD(): SafeMutableLiveData<String> {
        return curRoadName
    }

    fun getCurRoadNameTunnelLD(): SafeMutableLiveData<RGRoadNameTunnelData> {
        return tunnelRoadNameLiveData
    }

    fun getCurRoadNameVDRLD(): SafeMutableLiveData<RGRoadNameVDRData> {
        return vdrRoadNameLiveData
    }

    fun getCurRoadSpeedLimitLD(): SafeMutableLiveData<Int> {
        return curRoadSpeedLimit
    }

    fun getIsShowRoadNameLD(): SafeMutableLiveData<Boolean> {
        return isShowRoadNameLiveData
    }

    /**
     * Only this getter narrows its holder to read-only LiveData; the others return the mutable
     * holders themselves.
     */
    fun getCurRoadGradeLD(): LiveData<Int> {
        return curRoadGrade
    }

    companion object {
        private const val TAG = "RGCurRoadNameM"
    }

}
