package com.baidu.navisdk.pronavi.logic.service.roadcondition

import com.baidu.navisdk.pronavi.logic.base.RGBaseLogicContext
import com.baidu.navisdk.pronavi.logic.base.RGBaseLogicService

/**
 * The road-condition (traffic bar) service of the guidance page: registered by its func name; no route-guide message reaches it.
 */
class BNRoadConditionService<C : RGBaseLogicContext>(context: C) : RGBaseLogicService<C>(context) {

    override fun getFuncName(): String = "BNRoadConditionService"
}
