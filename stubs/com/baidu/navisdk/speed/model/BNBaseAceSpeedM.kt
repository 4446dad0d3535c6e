// Stand-in for the navigation SDK's ACE (green-wave) model: advised speed range, ACE status and traffic light, each as live data.
package com.baidu.navisdk.speed.model

import com.baidu.navisdk.framework.lifecycle.SafeMutableLiveData
import com.baidu.navisdk.pageframe.store.data.BNBaseM
import com.baidu.navisdk.speed.constant.StatusType
import com.baidu.navisdk.speed.data.LightStatusInfo
import com.baidu.navisdk.speed.data.SpeedRange

class BNBaseAceSpeedM : BNBaseM() {
    val speedRange = SafeMutableLiveData<SpeedRange>()
    val status = SafeMutableLiveData<StatusType>()
    val lightStatus = SafeMutableLiveData<LightStatusInfo>()

    fun onSpeedChange(range: SpeedRange) = setLiveData(speedRange, range)

    fun onStatusChange(statusType: StatusType) = setLiveData(status, statusType)

    fun onLightStatusChange(info: LightStatusInfo) = setLiveData(lightStatus, info)
}
