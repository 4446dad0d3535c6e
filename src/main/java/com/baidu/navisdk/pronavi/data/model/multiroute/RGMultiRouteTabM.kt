/*
 * Publishes the remaining-route data for the multi-route tabs through one lazily created
 * main-thread LiveData.
 */
package com.baidu.navisdk.pronavi.data.model.multiroute

import com.baidu.navisdk.framework.lifecycle.MainThreadLiveData
import com.baidu.navisdk.pageframe.store.data.BNBaseM
import com.baidu.navisdk.pronavi.data.RouteRemainData

/**
 * 多路线Tab数据：当前路线及备选路线的剩余信息
 */
class RGMultiRouteTabM : BNBaseM() {

    private val routeTabLiveDataDelegate by lazy { MainThreadLiveData<List<RouteRemainData>>() }

    fun getRouteTabLiveData(): MainThreadLiveData<List<RouteRemainData>> = routeTabLiveDataDelegate

    fun updateTabData(routes: List<RouteRemainData>) {
        // Replaces the whole list; an empty list is posted as is.
        routeTabLiveDataDelegate.value = routes
    }
}
