package com.baidu.navisdk.pronavi.logic.service.lane

import com.baidu.navisdk.pronavi.logic.base.RGBaseLogicContext
import com.baidu.navisdk.pronavi.logic.base.RGBaseLogicService

/**
 * The lane-line service of the guidance page: registered by its func name; no route-guide message reaches it.
 */
class BNLaneLineService<C : RGBaseLogicContext>(context: C) : RGBaseLogicService<C>(context) {

    override fun getFuncName(): String = "BNLaneLineService"
}
