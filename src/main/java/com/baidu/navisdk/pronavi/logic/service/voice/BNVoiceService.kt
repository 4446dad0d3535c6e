package com.baidu.navisdk.pronavi.logic.service.voice

import com.baidu.navisdk.pronavi.logic.base.RGBaseLogicContext
import com.baidu.navisdk.pronavi.logic.base.RGBaseLogicService

/**
 * The voice service of the guidance page: registered by its func name; no route-guide message reaches it.
 */
class BNVoiceService<C : RGBaseLogicContext>(context: C) : RGBaseLogicService<C>(context) {

    override fun getFuncName(): String = "BNVoiceService"
}
