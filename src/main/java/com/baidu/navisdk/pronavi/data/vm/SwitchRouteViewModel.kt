/*
 * Forwards route panel switch data from RGSwitchRouteM into a lazily created mediator, converting
 * each bundle into RoutePanelSwitchData once onCreate has wired the source.
 */
package com.baidu.navisdk.pronavi.data.vm

import androidx.lifecycle.MediatorLiveData
import com.baidu.navisdk.pronavi.base.RGBaseVM
import com.baidu.navisdk.pronavi.data.RoutePanelSwitchData
import com.baidu.navisdk.pronavi.data.model.RGSwitchRouteM

class SwitchRouteViewModel : RGBaseVM() {
    /**
     * The JVM name keeps the property's generated getter from clashing with the explicit
     * getSwitchRouteData method.
     */
    @get:JvmName("switchRouteDataLazy")
    private val switchRouteData: MediatorLiveData<RoutePanelSwitchData?> by lazy { MediatorLiveData() }

    fun getSwitchRouteData():MediatorLiveData<RoutePanelSwitchData?>{
        return switchRouteData
    }
    override fun onCreate() {
        super.onCreate()
        getUiContext()?.getModel(RGSwitchRouteM::class.java)?.let {
            it.getRouteLiveData()?.let {
                getSwitchRouteData().addSource(it) {
                    // A null bundle is published as null rather than skipped.
                    getSwitchRouteData().value = it?.let {
                        RoutePanelSwitchData.fromBundle(it)
                    }
                }
            }

        }
    }
}
