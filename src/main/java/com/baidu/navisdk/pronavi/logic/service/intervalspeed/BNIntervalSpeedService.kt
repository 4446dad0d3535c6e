/*
 * Drives the interval-speed model from two inputs: route-guidance messages and route-plan
 * callbacks. Messages reach handleRouteGuideMsg, which either resets the model or shows, updates
 * or hides its camera-out-map state using the message arguments. The route-plan listener resets
 * the same model for plan types 2 and 18. Both paths share one model instance, fetched lazily from
 * the logic context.
 */
package com.baidu.navisdk.pronavi.logic.service.intervalspeed

import android.os.Bundle
import android.os.Message

import com.baidu.navisdk.apicenter.Api
import com.baidu.navisdk.apicenter.Result
import com.baidu.navisdk.comapi.routeplan.v2.BNRoutePlanListenerV2
import com.baidu.navisdk.comapi.routeplan.v2.RoutePlanListener
import com.baidu.navisdk.pronavi.data.model.RGIntervalSpeedModel
import com.baidu.navisdk.pronavi.data.model.SpeedModel
import com.baidu.navisdk.pronavi.logic.base.RGBaseLogicContext
import com.baidu.navisdk.pronavi.logic.base.RGBaseLogicService
import com.baidu.navisdk.util.common.LogModule

/**
 * 区间测速
 */
class BNIntervalSpeedService<C : RGBaseLogicContext>(context: C) :
    RGBaseLogicService<C>(context), IBNIntervalSpeedService {

    /**
     * The model is resolved from the context on first use, so the context must be able to supply
     * it by then.
     */
    private val intervalSpeedVM: RGIntervalSpeedModel by lazy {
        context.getModel(RGIntervalSpeedModel::class.java)
    }

    override fun execute(api: Api): Result? {
        return super.execute(api)
    }

    override fun getFuncName(): String {
        return "BNIntervalSpeedService"
    }

    /**
     * The base handler runs before any model change below.
     */
    override fun handleRouteGuideMsg(msg: Message) {
        super.handleRouteGuideMsg(msg)

        when (msg.what) {
            4172 -> {
                when (msg.arg1) {
                    0 -> {
                        // For arg1 0 the reset happens only when arg2 is 1, so 0 with arg2 2
                        // leaves the model unchanged. Arg1 6 or 11 always reset, and other arg1
                        // values do nothing.
                        if (msg.arg2 == 1) {
                            intervalSpeedVM.reset()
                        }
                    }
                    6,
                    11 -> {
                        intervalSpeedVM.reset()
                    }
                }
            }
            4432 -> {
                intervalSpeedVM.reset()
            }
            4383 -> {
                val log = LogModule.PRO_NAV
                if (log.isEnabled()) {
                    log.log(
                        TAG,
                        "handleRouteGuideMsg: MSG_NAVI_TYPE_INTERVAL_CAMERA_OUT_MAP_SHOW"
                    )
                }
                // The car speed is read from SpeedModel when this message arrives and passed along
                // with arg1 and arg2.
                intervalSpeedVM.showCameraOutMap(
                    msg.arg1,
                    msg.arg2,
                    context.getModel(SpeedModel::class.java).getCurCarSpeed()
                )
            }
            4384 -> {
                val log = LogModule.PRO_NAV
                if (log.isEnabled()) {
                    log.log(
                        TAG,
                        "handleRouteGuideMsg: MSG_NAVI_TYPE_INTERVAL_CAMERA_OUT_MAP_UPDATE"
                    )
                }
                // Unlike the show case, no car speed is passed here, only the two message
                // arguments.
                intervalSpeedVM.updateCameraOutMap(
                    msg.arg1,
                    msg.arg2
                )
            }
            4385 -> {
                val log = LogModule.PRO_NAV
                if (log.isEnabled()) {
                    log.log(
                        TAG,
                        "handleRouteGuideMsg: MSG_NAVI_TYPE_INTERVAL_CAMERA_OUT_MAP_HIDE"
                    )
                }
                intervalSpeedVM.hideCameraOutMap()
            }
        }
    }

    /**
     * These are the same five ids the when branches above handle, so adding a branch means adding
     * its id here too.
     */
    override fun careRouteGuideMsgId(): IntArray {
        return intArrayOf(
            4172,
            4432,
            4383,
            4384,
            4385
        )
    }

    /**
     * Each call builds a new listener object. Its onRoutePlan always logs when logging is enabled,
     * and resets the model only for types 2 and 18.
     */
    override fun getRoutePlanListener(): BNRoutePlanListenerV2 =
        object : BNRoutePlanListenerV2 {
            override fun getName(): String = "BNIntervalSpeedService"

            override fun onRoutePlan(type: Int, status: Int, obj: RoutePlanListener?, bundle: Bundle?) {
                val log = LogModule.PRO_NAV
                if (log.isEnabled()) {
                    log.log(getName(), "onRoutePlan $type, $status, $bundle")
                }
                when (type) {
                    2 -> {
                        intervalSpeedVM.reset()
                    }
                    18 -> {
                        intervalSpeedVM.reset()
                    }
                }
            }
        }
}
