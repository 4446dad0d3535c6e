package com.baidu.navisdk.pronavi.logic.service.highway.servicearea

import com.baidu.navisdk.pronavi.logic.base.RGBaseLogicContext
import com.baidu.navisdk.pronavi.logic.base.RGBaseLogicService

/**
 * The highway service-area panel service of the guidance page: registered by its func name; no route-guide message reaches it.
 */
class RGHighServicePanelService<C : RGBaseLogicContext>(context: C) : RGBaseLogicService<C>(context) {

    override fun getFuncName(): String = "RGHighServicePanelService"
}
