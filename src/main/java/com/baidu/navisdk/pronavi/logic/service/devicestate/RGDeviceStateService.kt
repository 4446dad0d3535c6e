package com.baidu.navisdk.pronavi.logic.service.devicestate

import com.baidu.navisdk.pronavi.logic.base.RGBaseLogicContext
import com.baidu.navisdk.pronavi.logic.base.RGBaseLogicService

/**
 * The device-state (GPS, satellites, volume) service of the guidance page: registered by its func name; no route-guide message reaches it.
 */
class RGDeviceStateService<C : RGBaseLogicContext>(context: C) : RGBaseLogicService<C>(context) {

    override fun getFuncName(): String = "RGDeviceStateService"
}
