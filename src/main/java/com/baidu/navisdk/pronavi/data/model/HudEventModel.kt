/*
 * Holds three live data values that the guidance page shares: destination ETA, next via point ETA
 * and HUD events. Each one is created lazily on its first get, and every get returns that same
 * instance, so writers and observers share a single object.
 */
package com.baidu.navisdk.pronavi.data.model

import com.baidu.navisdk.framework.lifecycle.SafeMutableLiveData
import com.baidu.navisdk.pageframe.store.data.BNBaseM
import com.baidu.navisdk.ui.routeguide.model.HudEvent
import com.baidu.navisdk.ui.routeguide.model.RGDestinationEtaModel
import com.baidu.navisdk.ui.routeguide.model.RGViaPointEtaModel

/**
 * ETA events of the guidance: to the destination and to the next via point; HUD events.
 */
class HudEventModel : BNBaseM() {
    private val destinationEtaDelegate by lazy { SafeMutableLiveData<RGDestinationEtaModel?>() }
    private val viaPointEtaDelegate by lazy { SafeMutableLiveData<RGViaPointEtaModel?>() }

    fun getDestinationEtaData(): SafeMutableLiveData<RGDestinationEtaModel?> = destinationEtaDelegate

    fun getViaPointEtaData(): SafeMutableLiveData<RGViaPointEtaModel?> = viaPointEtaDelegate

    private val hudEventDelegate by lazy { SafeMutableLiveData<HudEvent?>() }

    fun getHudEvent(): SafeMutableLiveData<HudEvent?> = hudEventDelegate
}
