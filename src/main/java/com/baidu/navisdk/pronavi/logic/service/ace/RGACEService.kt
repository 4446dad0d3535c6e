package com.baidu.navisdk.pronavi.logic.service.ace

import com.baidu.navisdk.pronavi.logic.base.RGBaseLogicContext
import com.baidu.navisdk.pronavi.logic.base.RGBaseLogicService

/**
 * The ACE (green-wave speed) service of the guidance page: registered by its func name; no route-guide message reaches it.
 */
class RGACEService<C : RGBaseLogicContext>(context: C) : RGBaseLogicService<C>(context) {

    override fun getFuncName(): String = "RGACEService"
}
