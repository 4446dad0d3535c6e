/*
 * Drives lane-line display from route-guidance messages: it subscribes to five message ids, and
 * for each delivered message it either refreshes lane info through the repository or hides the
 * lanes by setting the model's visibility to false. The repository is built lazily around the
 * model taken from the logic context, so neither exists until a message or onDestroy first touches
 * them. When logging and debug lanes are both enabled, the real updates and hides for ids 4388 and
 * 4389 are skipped and debug lane info is refreshed instead.
 */
package com.baidu.navisdk.laneline.service

import android.os.Message

import com.baidu.navisdk.base.service.BNModuleBaseService
import com.baidu.navisdk.laneline.model.LaneLineModel
import com.baidu.navisdk.laneline.repository.LaneLineRepository
import com.baidu.navisdk.laneline.test.LaneLineTestConfig
import com.baidu.navisdk.pageframe.logic.BNStoreLogicContext
import com.baidu.navisdk.util.common.LogModule
import com.baidu.navisdk.util.common.LogUtil

class BNBaseLaneLineService<C : BNStoreLogicContext>(context: C) :
        BNModuleBaseService<C>(context) {
    /**
     * Creating the repository is the first use of laneLineModel, so the model's own lazy
     * initializer runs at that point.
     */
    private val laneLineRepository by lazy { LaneLineRepository(laneLineModel) }
    private val laneLineModel by lazy { (context as C).getModel(LaneLineModel::class.java) }

    override fun handleRouteGuideMsg(msg: Message) {
        super.handleRouteGuideMsg(msg)
        if (LogModule.PRO_NAV.isInfoEnabled()) {
            // The id is logged relative to 4096, e.g. what 4388 is logged as 292.
            LogModule.PRO_NAV.info(tag, "handleRouteGuideMsg: onMessage ${msg.what - 4096}, ${msg.arg1}, ${msg.arg2}")
        }
        // This runs before dispatch for every message, so with debug lanes on the debug info is
        // refreshed even for ids handled below.
        if (LogModule.PRO_NAV.isInfoEnabled() && LaneLineTestConfig.isDebugLane()) {
            laneLineRepository.updateDebugLaneInfo()
        }
        when (msg.what) {
            4172 -> {
                when (msg.arg1) {
                    0 -> {
                        if (msg.arg2 == 1) {
                            handleSimulateHide()
                        }
                    }
                    6 -> {
                        handleSimulateHide()
                    }
                    11 -> {
                        handleSimulateHide()
                    }
                }
            }
            4100 -> {
                if (LogModule.PRO_NAV.isInfoEnabled() && LaneLineTestConfig.isDebugLane()) {
                    laneLineRepository.updateDebugLaneInfo()
                }
            }
            4432 -> {
                handleSimulateHide()
            }
            4388 -> {
                // Real lane info is pushed only when logging or debug lanes is off; otherwise the
                // debug path owns the display and this update is skipped.
                if (!LogUtil.LOGGABLE || !LaneLineTestConfig.isDebugLane()) {
                    laneLineRepository.updateLaneInfo()
                    return
                }
                LogUtil.e(tag, "RGLaneLineController.DEBUG_LANE = true, return !")
                return
            }
            4389 -> {
                // lane info hidden
                if (!LogUtil.LOGGABLE || !LaneLineTestConfig.isDebugLane()) {
                    LogUtil.e(tag, "MSG_NAVI_TYPE_LANE_INFO_HIDE")
                    handleSimulateHide()
                    return
                }

                LogUtil.e(tag, "RGLaneLineController.DEBUG_LANE = true, return !")
                return
            }
        }
    }

    /**
     * Lists the same five ids that handleRouteGuideMsg dispatches on.
     */
    override fun careRouteGuideMsgId(): IntArray? {
        return intArrayOf(
                4388,
                4389,
                4172,
                4432,
                4100)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Because the repository is lazy, this call builds it, and fetches the model, if no
        // message ever touched it before.
        laneLineRepository.release()
    }

    override fun onCreate() {
        super.onCreate()
    }

    override fun getFuncName(): String {
        return "BNBaseLaneLineService"
    }

    /**
     * Every hide path in this class ends here; it touches only the model's visibility, not the
     * repository.
     */
    private fun handleSimulateHide() {
        if (LogModule.PRO_NAV.isInfoEnabled()) {
            LogModule.PRO_NAV.info(tag, "handleSimulateHide")
        }
        laneLineModel.updateVisibility(false)
    }
}
