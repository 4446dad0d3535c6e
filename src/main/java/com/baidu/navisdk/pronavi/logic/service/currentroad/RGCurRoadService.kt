package com.baidu.navisdk.pronavi.logic.service.currentroad

import com.baidu.navisdk.pronavi.logic.base.RGBaseLogicContext
import com.baidu.navisdk.pronavi.logic.base.RGBaseLogicService

/**
 * The current-road service of the guidance page: registered by its func name; no route-guide message reaches it.
 */
class RGCurRoadService<C : RGBaseLogicContext>(context: C) : RGBaseLogicService<C>(context) {

    override fun getFuncName(): String = "RGCurRoadService"
}
