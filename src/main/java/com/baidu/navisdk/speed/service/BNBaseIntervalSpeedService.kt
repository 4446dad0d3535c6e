/*
 * Translates route-guidance messages into calls on BNBaseIntervalSpeedM. Three ids show, update
 * and hide the interval speed display, while route-switch and route-change messages clear it.
 * Showing combines the message args with the current speed read from BNBaseSpeedM in the same
 * store context, so that model must be registered there too. On destroy, the interval model is
 * released after the base teardown.
 */
package com.baidu.navisdk.speed.service

import android.os.Message
import com.baidu.navisdk.base.service.BNModuleBaseService
import com.baidu.navisdk.pageframe.logic.BNStoreLogicContext
import com.baidu.navisdk.speed.model.BNBaseIntervalSpeedM
import com.baidu.navisdk.speed.model.BNBaseSpeedM
import com.baidu.navisdk.util.common.LogModule

/**
 * @Description 区间测速业务层
 */
open class BNBaseIntervalSpeedService<C : BNStoreLogicContext>(context: C) : BNModuleBaseService<C>(context) {

    /**
     * Resolved from the store context on the first message that uses it, not at construction.
     */
    private val intervalSpeedVM by lazy {
        (context as C).getModel(BNBaseIntervalSpeedM::class.java)
    }

    override fun handleRouteGuideMsg(msg: Message) {
        super.handleRouteGuideMsg(msg)
        when (msg.what) {
            4172 -> {
                // For 4172, arg1 values 6 and 11 clear the display at once. arg1 0 clears it only
                // when arg2 is 1. Any other value leaves the display as it is.
                when (msg.arg1) {
                    6,
                    11 -> {
                        if (LogModule.PRO_NAV.d()) {
                            LogModule.PRO_NAV.e(
                                TAG,
                                "handleRouteGuideMsg: CHECK_OTHER_ROUTE_FORCE_SWITCH_SUCESS or CHECK_OTHER_ROUTE_STATUS_offline_to_online_suc"
                            )
                        }
                        // clearIntervalSpeed returns early when no interval data is present, so
                        // repeated switch messages cause no extra publish.
                        intervalSpeedVM.clearIntervalSpeed()
                    }
                    0 -> {
                        if (msg.arg2 == 1) {
                            if (LogModule.PRO_NAV.d()) {
                                LogModule.PRO_NAV.e(
                                    TAG,
                                    "handleRouteGuideMsg: CHECK_OTHER_ROUTE_SWITCH_SUCCESS"
                                )
                            }
                            intervalSpeedVM.clearIntervalSpeed()
                        }
                    }
                }
            }
            4432 -> {
                if (LogModule.PRO_NAV.d()) {
                    LogModule.PRO_NAV.e(
                        TAG,
                        "handleRouteGuideMsg: MSG_NAVI_Type_DrivingRouteChange"
                    )
                }
                intervalSpeedVM.clearIntervalSpeed()
            }
            4383 -> {
                if (LogModule.PRO_NAV.d()) {
                    LogModule.PRO_NAV.e(
                        TAG,
                        "handleRouteGuideMsg: MSG_NAVI_TYPE_INTERVAL_CAMERA_OUT_MAP_SHOW"
                    )
                }
                // arg1 is the speed limit and arg2 the total distance. For example, arg1 80 and
                // arg2 5000 with a current speed of 60 start an interval with 5000 remaining and
                // an average of 60.
                intervalSpeedVM.onShowIntervalSpeed(
                    msg.arg1, msg.arg2,
                    (context as C).getModel(BNBaseSpeedM::class.java).getSpeed()
                )
            }
            4384 -> {
                if (LogModule.PRO_NAV.d()) {
                    LogModule.PRO_NAV.e(
                        TAG,
                        "handleRouteGuideMsg: MSG_NAVI_TYPE_INTERVAL_CAMERA_OUT_MAP_UPDATE"
                    )
                }
                // arg1 is the new average speed and arg2 the remaining distance. The limit and
                // total distance set by the last show stay unchanged.
                intervalSpeedVM.onUpdateIntervalSpeed(msg.arg1, msg.arg2)
            }
            4385 -> {
                if (LogModule.PRO_NAV.d()) {
                    LogModule.PRO_NAV.e(
                        TAG,
                        "handleRouteGuideMsg: MSG_NAVI_TYPE_INTERVAL_CAMERA_OUT_MAP_HIDE"
                    )
                }
                // Unlike the clear branches, hide always clears the data and publishes it, even
                // when it is already empty.
                intervalSpeedVM.onHideIntervalSpeed()
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after the base teardown. release() is inherited from BNBaseM.
        intervalSpeedVM.release()
    }

    /**
     * 获取需要关注的routeGuide消息Id
     *
     * @return MsgId数组
     */
    override fun careRouteGuideMsgId() =
        intArrayOf(
            4172,
            4432,
            4383,
            4384,
            4385
        )

    override fun getFuncName(): String {
        return "BNIntervalSpeedService"
    }
}
