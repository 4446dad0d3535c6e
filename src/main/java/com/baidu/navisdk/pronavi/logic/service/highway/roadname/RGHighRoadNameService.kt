/*
 * Tracks entry to and exit from a smart highway by handling route-guide message 4537 and writing
 * the result into the RGHighwayM model. When arg1 is 1, highway info is filled into a Bundle by
 * the route planner, parsed into HighwayPlayData and stored with state ENTER. Any other arg1
 * clears the play data and sets EXIT.
 */
package com.baidu.navisdk.pronavi.logic.service.highway.roadname

import android.os.Bundle
import android.os.Message
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner
import com.baidu.navisdk.pronavi.data.HighwayPlayData
import com.baidu.navisdk.pronavi.data.model.RGHighwayM
import com.baidu.navisdk.pronavi.logic.base.RGBaseLogicContext
import com.baidu.navisdk.pronavi.logic.base.RGBaseLogicService
import com.baidu.navisdk.ui.routeguide.utils.RouteGuideDebugGate
import com.baidu.navisdk.util.common.LogModule

/**
 * 高速路名服务：处理智能高速消息并更新高速数据模型
 */
class RGHighRoadNameService<C : RGBaseLogicContext>(context: C) : RGBaseLogicService<C>(context) {

    /**
     * Resolved from the context on first access and then cached, including a null result, in which
     * case every model update below is skipped.
     */
    private val highwayM by lazy { context.getModel(RGHighwayM::class.java) }

    override fun onCreate() {
        super.onCreate()
    }

    override fun handleRouteGuideMsg(msg: Message) {
        super.handleRouteGuideMsg(msg)
        if (4537 == msg.what) {
            if (LogModule.PRO_NAV.isEnabled()) {
                LogModule.PRO_NAV.e(tag,"MSG_NAVI_TYPE_SMART_HIGHWAY->arg1: ${msg.arg1}, arg2:${msg.arg2}" +
                        "DebugGate.debugHighway = ${RouteGuideDebugGate.debugHighway}")
            }

            if (msg.arg1 == 1) {
                val bda = Bundle()
                // ret is only logged; the bundle is parsed whatever ret holds.
                val ret = BNRoutePlaner.getInstance().getSmartHighwayInfo(bda)
                if (LogModule.PRO_NAV.isEnabled()) {
                    LogModule.PRO_NAV.e(tag,"MSG_NAVI_TYPE_SMART_HIGHWAY->ret:$ret,bundle:$bda")
                }
                var data = HighwayPlayData.parse(bda)
                // With the debug gate on, the parsed data is replaced by a default instance,
                // though the planner is still queried above.
                if (RouteGuideDebugGate.debugHighway) {
                    data = HighwayPlayData.createDefault()
                }
                highwayM?.setPlayData(data)
                // Play data is set before the state, so anything reacting to ENTER sees the new
                // data.
                highwayM?.setState(RGHighwayM.HighwayState.ENTER)
            } else {
                highwayM?.setPlayData(null)
                highwayM?.setState(RGHighwayM.HighwayState.EXIT)
            }
        }
    }

    override fun getFuncName(): String {
        return "RGHighRoadNameService"
    }

    override fun careRouteGuideMsgId(): IntArray? {
        return intArrayOf(4537)
    }
}
