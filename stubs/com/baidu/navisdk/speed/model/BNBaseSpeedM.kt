// Stand-in for the navigation SDK's car-speed model: current speed, speed limit and visibility, each as live data.
package com.baidu.navisdk.speed.model

import com.baidu.navisdk.framework.lifecycle.SafeMutableLiveData
import com.baidu.navisdk.pageframe.store.data.BNBaseM

class BNBaseSpeedM : BNBaseM() {
    val speed = SafeMutableLiveData(0)
    val speedLimit = SafeMutableLiveData(0)
    val speedVisible = SafeMutableLiveData(true)

    fun getSpeed(): Int = speed.value ?: 0

    fun setSpeedValue(value: Int) = setLiveData(speed, value)

    fun updateSpeedLimit(limit: Int) = setLiveData(speedLimit, limit)

    fun setSpeedVisible(visible: Boolean) = setLiveData(speedVisible, visible)

    fun clear() {
        setLiveData(speed, 0)
        setLiveData(speedLimit, 0)
        setLiveData(speedVisible, true)
    }
}
