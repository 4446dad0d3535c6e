package com.baidu.navisdk.pronavi.logic.service.carlogooffset

import com.baidu.navisdk.pronavi.logic.base.RGBaseLogicContext
import com.baidu.navisdk.pronavi.logic.base.RGBaseLogicService

/**
 * The car-logo offset region service of the guidance page: registered by its func name; no
 * route-guide message reaches it.
 */
class BNCarLogoOffsetRegionService<C : RGBaseLogicContext>(context: C) : RGBaseLogicService<C>(context) {

    override fun getFuncName(): String = "BNCarLogoOffsetRegionService"
}
