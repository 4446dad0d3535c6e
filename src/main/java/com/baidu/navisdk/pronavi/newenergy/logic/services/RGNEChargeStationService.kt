package com.baidu.navisdk.pronavi.newenergy.logic.services

import com.baidu.navisdk.pronavi.logic.base.RGBaseLogicContext
import com.baidu.navisdk.pronavi.logic.base.RGBaseLogicService

/**
 * The charge-station service of the new-energy guidance page: registered by its func name; no route-guide message reaches it.
 */
class RGNEChargeStationService<C : RGBaseLogicContext>(context: C) : RGBaseLogicService<C>(context) {

    override fun getFuncName(): String = "RGNEChargeStationService"
}
