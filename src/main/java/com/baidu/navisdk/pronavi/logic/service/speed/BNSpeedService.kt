/*
 * Keeps a SpeedModel in step with navigation. The current engine and VDR speeds arrive through
 * execute, while speed limits, speed visibility and tunnel VDR mode arrive as route guide
 * messages. The model is cleared on a route plan of type 2, when the service is destroyed, and on
 * the arrive, stop, reroute and yaw events handled by SubStatusListener. careRouteGuideMsgId lists
 * the three message ids that handleRouteGuideMsg switches on. The model is fetched lazily from the
 * context, and SubStatusListener reaches it through the service.
 */
package com.baidu.navisdk.pronavi.logic.service.speed

import android.os.Bundle
import android.os.Message
import com.baidu.navisdk.apicenter.Api
import com.baidu.navisdk.apicenter.Result
import com.baidu.navisdk.comapi.routeplan.v2.BNRoutePlanListenerV2
import com.baidu.navisdk.comapi.routeplan.v2.RoutePlanListener
import com.baidu.navisdk.pronavi.data.model.SpeedModel
import com.baidu.navisdk.pronavi.logic.base.RGBaseLogicContext
import com.baidu.navisdk.pronavi.logic.base.RGBaseLogicService
import com.baidu.navisdk.pronavi.logic.base.RGRouteSubStatusListener
import com.baidu.navisdk.util.common.LogModule

internal class BNSpeedService<C : RGBaseLogicContext>(context: C) :
    RGBaseLogicService<C>(context) {
    /**
     * Resolved from the context on first access; it is internal so SubStatusListener can clear it.
     */
    internal val speedModel: SpeedModel by lazy {
        context.getModel(SpeedModel::class.java)
    }

    override fun getFuncName(): String {
        return "BNSpeedService"
    }

    /**
     * These ids match the three branches of handleRouteGuideMsg.
     */
    override fun careRouteGuideMsgId(): IntArray {
        return intArrayOf(
            4405,
            4429,
            4473
        )
    }

    override fun getRoutePlanListener(): BNRoutePlanListenerV2 {
        return object : BNRoutePlanListenerV2 {
            override fun getName(): String {
                return "BNSpeedService"
            }

            override fun onRoutePlan(
                type: Int,
                flag: Int,
                buildStatus: RoutePlanListener?,
                bundle: Bundle?
            ) {
                // Only route plan type 2 clears the speed data; other types are ignored.
                if (type == 2) {
                    if (LogModule.PRO_NAV.isEnabled()) {
                        LogModule.PRO_NAV.e(TAG, "onRoutePlan $type, $flag, $bundle")
                    }
                    speedModel.clearAllData()
                }
            }
        }
    }

    override protected fun onCreate() {
        super.onCreate()
    }

    override fun execute(api: Api): Result? {
        when (api.id) {
            500001 -> {
                // The cast to Number accepts either an integer or a floating value, and a null or
                // non-number paramA makes the cast throw.
                val engineSpeed = api.get("paramA") as Number
                speedModel.updateCurSpeed(engineSpeed.toDouble())
            }
            500002 -> {
                val vdrSpeed = api.get("paramA") as Number
                speedModel.updateCurVdrSpeed(vdrSpeed.toFloat())
            }
            else -> {
                return super.execute(api)
            }
        }
        return null
    }

    override fun handleRouteGuideMsg(msg: Message) {
        super.handleRouteGuideMsg(msg)
        when (msg.what) {
            4473 -> { // Message_Type_TunnelVdrMode
                // Only arg1 == 1 enters the tunnel VDR mode. Any other value leaves it.
                speedModel.updateTunnelVdrMode(msg.arg1 == 1)
            }
            4429 -> { // MSG_NAVI_Type_SpeedValue_Hide
                if (LogModule.PRO_NAV.isEnabled()) {
                    LogModule.PRO_NAV.e(TAG, "handleRouteGuideMsg: MSG_NAVI_Type_SpeedValue_Hide")
                }
                // The model receives true only when arg1 is 0, and false for every other value.
                speedModel.updateSpeedVisibilityByEngine(msg.arg1 == 0)
            }
            4405 -> { // MSG_NAVI_TYPE_SpeedLimit_Update
                if (LogModule.PRO_NAV.isEnabled()) {
                    LogModule.PRO_NAV.e(TAG, "handleRouteGuideMsg: MSG_NAVI_TYPE_SpeedLimit_Update, ${msg.arg1}, ${msg.arg2}")
                    context.showToast("当前限速：${msg.arg1}, 强超速限速：${msg.arg2}")
                }
                // arg1 feeds the ordinary limit and arg2 the super limit.
                speedModel.updateCurSuperLimitSpeed(msg.arg2)
                speedModel.updateCurLimitSpeed(msg.arg1)
            }
        }
    }

    override protected fun onDestroy() {
        super.onDestroy()
        speedModel.clearAllData()
    }

    /**
     * Created on the first request and then reused, so every call to getRGSubStatusListener
     * returns the same listener instance.
     */
    private val subStatusListener by lazy {
        SubStatusListener(this)
    }

    override fun getRGSubStatusListener(): RGRouteSubStatusListener {
        return subStatusListener
    }

}
