package com.baidu.navisdk.pronavi.logic.service.parkrec

import com.baidu.navisdk.pronavi.logic.base.RGBaseLogicContext
import com.baidu.navisdk.pronavi.logic.base.RGBaseLogicService

/**
 * The parking-recommendation service of the guidance page: registered by its func name; no route-guide message reaches it.
 */
class RGParkRecService<C : RGBaseLogicContext>(context: C) : RGBaseLogicService<C>(context) {

    override fun getFuncName(): String = "RGParkRecService"
}
