/*
 * Holds the route-switch prompt's data as a lazily created LiveData of a nullable Bundle, which
 * callers set and observe.
 */
package com.baidu.navisdk.pronavi.data.model

import android.os.Bundle
import com.baidu.navisdk.framework.lifecycle.SafeMutableLiveData
import com.baidu.navisdk.pageframe.store.data.BNBaseM

/**
 * 切换路线数据：切换路线提示的路线信息
 */
class RGSwitchRouteM : BNBaseM() {

    private val routeLiveDataDelegate by lazy { SafeMutableLiveData<Bundle?>() }

    fun getRouteLiveData(): SafeMutableLiveData<Bundle?> = routeLiveDataDelegate
}
