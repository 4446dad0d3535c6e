/*
 * Keeps a HUD model in step with route-guidance messages, route-plan results and sub-status
 * changes. Guidance messages reach handleRouteGuideMsg, which either clears or sets the global
 * highway-show flag, refreshes HUD data, or builds a payload from the message bundle. Every path
 * that publishes data ends in updateHudData, which reuses or creates a NaviInfo and assigns it
 * back to the model's hudData value. The show state stored in the model gates most publishing, and
 * simple-guide data is dropped while the highway flag is set.
 */
package com.baidu.navisdk.pronavi.logic.service.hud

import android.os.Bundle
import android.os.Message
import com.baidu.navisdk.comapi.routeplan.v2.BNRoutePlanListenerV2
import com.baidu.navisdk.comapi.routeplan.v2.RoutePlanListener
import com.baidu.navisdk.pronavi.data.model.RGHudM
import com.baidu.navisdk.pronavi.logic.base.RGBaseLogicContext
import com.baidu.navisdk.pronavi.logic.base.RGBaseLogicService
import com.baidu.navisdk.pronavi.logic.base.RGRouteSubStatusListener
import com.baidu.navisdk.ui.routeguide.model.RGConfigManager
import com.baidu.navisdk.ui.routeguide.model.RouteGuideModel
import com.baidu.navisdk.ui.routeguide.model.RouteGuideSettings
import com.baidu.navisdk.util.common.LogModule

class RGHudService<C : RGBaseLogicContext>(context: C) : RGBaseLogicService<C>(context) {

    /**
     * Looked up from the context on first access and then reused for the service's lifetime.
     */
    private val hudM by lazy {
        mContext.getModel(RGHudM::class.java)
    }

    /**
     * Accumulates fields across simple-info messages, so a key absent from a later bundle keeps
     * its earlier value.
     */
    private val simpleGuideInfo = Bundle()

    private val rgSubStatusListener: RGRouteSubStatusListener by lazy {
        HudSubStatusListener(this)
    }

    fun setIsShow(isShow: Boolean) {
        if (LogModule.PRO_NAV.d()) {
            LogModule.PRO_NAV.e(TAG, "setIsShow: $isShow")
        }
        hudM.showState().set(isShow)
        // Hiding publishes one NaviInfo with update false and null data; showing publishes nothing
        // until the next message arrives.
        if (!hudM.showState().get()) {
            this.updateHudData(false, null)
        }
    }

    override fun getFuncName(): String {
        return "RGHudService"
    }

    /**
     * Every id here has a branch in handleRouteGuideMsg.
     */
    override fun careRouteGuideMsgId(): IntArray {
        return intArrayOf(4116, 4100, 4146, 4147, 4148, 4152, 4153, 4172)
    }

    override fun getRGSubStatusListener(): RGRouteSubStatusListener {
        return rgSubStatusListener
    }

    override fun getRoutePlanListener(): BNRoutePlanListenerV2 {
        return object : BNRoutePlanListenerV2 {
            override fun onRoutePlan(
                planType: Int, errCode: Int, routePlanListener: RoutePlanListener?, bundle: Bundle?
            ) {
                // Only plan types 2 and 18 clear the flag, and errCode is only logged, so it
                // clears whether the plan succeeded or failed.
                if ((planType == 2 || planType == 18)) {
                    if (LogModule.PRO_NAV.d()) {
                        LogModule.PRO_NAV.e(
                            TAG, "onRoutePlan $planType, $errCode, $bundle"
                        )
                    }
                    RouteGuideSettings.setHighwayShow(false)
                }
            }

            override fun getName(): String {
                return "RGHudService"
            }
        }
    }

    override fun handleRouteGuideMsg(msg: Message) {
        super.handleRouteGuideMsg(msg)
        when (msg.what) {
            4100 -> {
                handleSimpleInfoUpdate(msg)
            }

            4116 -> {
                // Other arg1 values are ignored; 0 or 1 publishes a NaviInfo whose data is null.
                if (msg.arg1 == 0 || msg.arg1 == 1) {
                    updateHudDataIfNeed(true, null)
                }
            }

            4172 -> {
                when (msg.arg1) {
                    0 -> if (msg.arg2 == 1) {
                        RouteGuideSettings.setHighwayShow(false)
                    }

                    6 -> {
                        // The flag is cleared only when the config manager reports disabled; the
                        // return leaves the whole handler, but nothing follows the when.
                        if (RGConfigManager.getInstance().isEnabled()) {
                            return
                        }
                        RouteGuideSettings.setHighwayShow(false)
                    }

                    11 -> {
                        RouteGuideSettings.setHighwayShow(false)
                    }
                }
            }

            4152, 4153 -> {
                updateHudDataIfNeed(true, null)
            }

            4146, 4147 -> {
                handleHighwayInfoUpdate(msg)
            }

            4148 -> {
                RouteGuideSettings.setHighwayShow(false)
            }
        }
    }

    private fun handleHighwayInfoUpdate(message: Message) {
        if (LogModule.PRO_NAV.d()) {
            LogModule.PRO_NAV.e(
                TAG, "handleHighwayInfoUpdate: ${hudM.showState().get()}"
            )
        }
        val bundle = getBundle(message)
        // With a null bundle the comparison is null == 1, which is false, so the flag becomes
        // true; an absent key defaults to 1 and clears it.
        if (bundle?.getInt("highway_hide_info", 1) == 1) {
            RouteGuideSettings.setHighwayShow(false)
        } else {
            RouteGuideSettings.setHighwayShow(true)
        }
        // The flag is updated even while the HUD is hidden, so a later simple-info message sees
        // the current highway state.
        if (!hudM.showState().get()) {
            return
        }
        updateHudData(true, RouteGuideSettings.getInstance().getHighwayHudData(bundle))
    }

    private fun handleSimpleInfoUpdate(message: Message) {
        // While the highway flag is set, simple guidance is dropped and the highway payload stays
        // in the model.
        if (!hudM.showState().get() || RouteGuideSettings.isHighwayShow()) {
            return
        }
        val data = getBundle(message)
        updateSimpleInfo(data)
        // Published with update false, unlike the other data paths, which pass true.
        updateHudData(false, RouteGuideSettings.getInstance().getSimpleHudData(simpleGuideInfo))
    }

    internal fun updateHudDataIfNeed(isUpdate: Boolean, bundle: Bundle?) {
        if (hudM.showState().get()) {
            this.updateHudData(isUpdate, bundle)
        }
    }

    private fun updateSimpleInfo(bundle: Bundle?) {
        // 记录简单引导信息
        if (bundle != null) {
            // getInt yields 0 for an absent key, so remain_dist is overwritten with 0 rather than
            // kept.
            simpleGuideInfo.putInt("remain_dist", bundle.getInt("remain_dist"))
            val iconName = bundle.getString("icon_name", null)
            val resId: Int = RouteGuideModel.getInstance().getIconResId(iconName)
            // A zero id leaves the previous resid in place instead of storing 0.
            if (resId != 0) {
                simpleGuideInfo.putInt("resid", resId)
            }
            val roadName = bundle.getString("road_name")
            if (roadName != null) {
                // Commas become spaces, so "A,B" is stored as "A B".
                if (roadName.contains(",") == true) {
                    simpleGuideInfo.putString("road_name", roadName.replace(",", " "))
                } else {
                    simpleGuideInfo.putString("road_name", roadName)
                }
            }
            val curRoadName = bundle.getString("cur_road_name", null)
            if (curRoadName != null) {
                simpleGuideInfo.putString("cur_road_name", curRoadName)
            }
            // Any positive value counts as true; an absent key reads 0, so false is written.
            val straight = bundle.getInt("straight", 0) > 0
            simpleGuideInfo.putBoolean("straight", straight)
        }
    }

    private fun updateHudData(isUpdate: Boolean, data: Bundle?) {
        if (LogModule.PRO_NAV.d()) {
            LogModule.PRO_NAV.e(
                TAG, "updateHudData: $isUpdate, $data "
            )
        }
        // After the first call the same NaviInfo object is changed and assigned again, so any
        // earlier reference to it also sees the new flag and data.
        val info = hudM.hudData().value ?: RGHudM.NaviInfo()
        info.setUpdate(isUpdate)
        info.setData(data)
        hudM.hudData().value = info
    }
}
