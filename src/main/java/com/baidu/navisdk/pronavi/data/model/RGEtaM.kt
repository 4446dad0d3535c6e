package com.baidu.navisdk.pronavi.data.model

import android.os.Bundle
import com.baidu.navisdk.framework.lifecycle.SafeMutableLiveData
import com.baidu.navisdk.pageframe.store.data.BNBaseM

/**
 * 剩余距离、时间和红绿灯数据
 */
class RGEtaM : BNBaseM() {

    /**
     * A remaining distance (m) and time (s), in bundle under "totaldist"/"totaltime" for the whole
     * route or "viadist"/"viatime" for the next via point; bundle is null until the first update.
     */
    class RemainInfo {
        @Volatile
        var bundle: Bundle? = null
    }

    val totalInfo = RemainInfo()
    val viaInfo = RemainInfo()

    val totalRemainLiveData by lazy { SafeMutableLiveData<RemainInfo>() }
    val viaRemainLiveData by lazy { SafeMutableLiveData<RemainInfo>() }
    val remainLightCountLiveData by lazy { SafeMutableLiveData<Int>() }
    val remainLightExtraLiveData by lazy { SafeMutableLiveData<Int>() }

    fun updateTotalRemain(dist: Int, time: Int) {
        totalInfo.bundle = Bundle().apply {
            putInt("totaldist", dist)
            putInt("totaltime", time)
        }
        totalRemainLiveData.value = totalInfo
    }

    fun updateViaRemainInfo(dist: Int, time: Int) {
        viaInfo.bundle = Bundle().apply {
            putInt("viadist", dist)
            putInt("viatime", time)
        }
        viaRemainLiveData.value = viaInfo
    }

    fun updateRemainLightCount(count: Int) {
        remainLightCountLiveData.value = count
    }

    fun updateRemainLightExtra(extra: Int) {
        remainLightExtraLiveData.value = extra
    }
}
