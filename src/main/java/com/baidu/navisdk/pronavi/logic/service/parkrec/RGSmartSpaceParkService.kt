package com.baidu.navisdk.pronavi.logic.service.parkrec

import com.baidu.navisdk.pronavi.logic.base.RGBaseLogicContext
import com.baidu.navisdk.pronavi.logic.base.RGBaseLogicService

/**
 * The smart parking-space service of the guidance page: registered by its func name; no route-guide message reaches it.
 */
class RGSmartSpaceParkService<C : RGBaseLogicContext>(context: C) : RGBaseLogicService<C>(context) {

    override fun getFuncName(): String = "RGSmartSpaceParkService"
}
