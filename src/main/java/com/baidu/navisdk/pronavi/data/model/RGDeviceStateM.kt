/*
 * Holds device positioning state for the navigation page as observable holders, each created
 * lazily and starting at false or 0, plus one plain flag.
 */
package com.baidu.navisdk.pronavi.data.model

import com.baidu.navisdk.framework.lifecycle.SafeMutableLiveData
import com.baidu.navisdk.pageframe.store.data.BNBaseM

class RGDeviceStateM : BNBaseM() {

    //车道级状态
    var laneLevelState = false

    /**
     * Satellite count; the holder is built only on first access.
     */
    val satelliteNum by lazy { SafeMutableLiveData<Int>(0) }

    //gps是否定位
    val isGPSFixed by lazy { SafeMutableLiveData<Boolean>(false) }

    //gps信号强度
    val satelliteSignal by lazy { SafeMutableLiveData<Int>(0) }

    //是否有车道级数据
    val laneLevelStateLD by lazy { SafeMutableLiveData<Boolean>(false) }

    //当前区域状态
    val curAreaState by lazy { SafeMutableLiveData<Int>(0) }

    //停车场内
    val underGarageState by lazy { SafeMutableLiveData<Boolean>(false) }

    //隧道内
    val tunnelState by lazy { SafeMutableLiveData<Boolean>(false) }

    // 设备是否支持北斗卫星
    val supportBeiDou by lazy { SafeMutableLiveData<Boolean>(false) }

    companion object
}
