package com.baidu.navisdk.pronavi.logic.service.currentroad

import android.os.Message
import com.baidu.navisdk.pronavi.data.model.RGCurRoadM
import com.baidu.navisdk.pronavi.logic.base.RGBaseLogicContext
import com.baidu.navisdk.pronavi.logic.base.RGBaseLogicService

/**
 * The current-road service of the guidance page: the engine's route-guide messages that carry the
 * current road's name (the guide info 4100 as "cur_road_name", the current-road message 4108 as
 * "road_name") update RGCurRoadM, which the road-name view reads. A message without the name
 * clears it, as RGRouteGuideM does for the highway panel's current road.
 */
class RGCurRoadService<C : RGBaseLogicContext>(context: C) : RGBaseLogicService<C>(context) {

    private val curRoadM: RGCurRoadM by lazy { context.getModel(RGCurRoadM::class.java) }

    override fun getFuncName(): String = "RGCurRoadService"

    override fun careRouteGuideMsgId(): IntArray = intArrayOf(4100, 4108)

    override fun handleRouteGuideMsg(msg: Message) {
        super.handleRouteGuideMsg(msg)
        val key = if (msg.what == 4100) "cur_road_name" else "road_name"
        curRoadM.updateCurRoadName(getBundle(msg)?.getString(key) ?: "")
    }
}
