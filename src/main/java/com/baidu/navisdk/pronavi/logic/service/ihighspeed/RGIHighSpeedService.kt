package com.baidu.navisdk.pronavi.logic.service.ihighspeed

import com.baidu.navisdk.pronavi.logic.base.RGBaseLogicContext
import com.baidu.navisdk.pronavi.logic.base.RGBaseLogicService

/**
 * The smart-highway speed service of the guidance page: registered by its func name; no route-guide message reaches it.
 */
class RGIHighSpeedService<C : RGBaseLogicContext>(context: C) : RGBaseLogicService<C>(context) {

    override fun getFuncName(): String = "RGIHighSpeedService"
}
