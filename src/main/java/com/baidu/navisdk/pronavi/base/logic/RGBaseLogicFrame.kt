/*
 * Sets up the navigation logic frame by registering function units and services against one shared
 * RGLogicContext. Construction stores the frame back into that context, and initFunc adds the
 * route-plan and multimap-state units. initService registers the common services and then branches
 * on ProNaviUtils.isOnlyIcar() to one of two open hooks, which in this class only write a log
 * line. Subclasses grow the set by overriding initCommonService or those hooks. Most registrations
 * cast the context to RGBaseLogicContext, so the frame expects a context of that type.
 */
package com.baidu.navisdk.pronavi.base.logic

import com.baidu.navisdk.NavFeatureSwitch
import com.baidu.navisdk.pageframe.logic.BNLogicFrame
import com.baidu.navisdk.pronavi.icar.ui.phonebind.RGPhoneCarBindService
import com.baidu.navisdk.pronavi.logic.RGLogicContext
import com.baidu.navisdk.pronavi.logic.base.RGBaseLogicContext
import com.baidu.navisdk.pronavi.logic.func.multimap.RGMultiMapStateFunc
import com.baidu.navisdk.pronavi.logic.func.routeplan.RGRoutePlanFunc
import com.baidu.navisdk.pronavi.logic.service.asr.RGAsrService
import com.baidu.navisdk.pronavi.logic.service.common.RGCommonService
import com.baidu.navisdk.pronavi.logic.service.currentroad.RGCurRoadService
import com.baidu.navisdk.pronavi.logic.service.devicestate.RGDeviceStateService
import com.baidu.navisdk.pronavi.logic.service.dialogs.RGDialogsService
import com.baidu.navisdk.pronavi.logic.service.eta.RGEtaService
import com.baidu.navisdk.pronavi.logic.service.guidepanel.RGRouteGuideService
import com.baidu.navisdk.pronavi.logic.service.hd.RGHDService
import com.baidu.navisdk.pronavi.logic.service.highway.servicearea.RGHighServicePanelService
import com.baidu.navisdk.pronavi.logic.service.hud.RGHudService
import com.baidu.navisdk.pronavi.logic.service.intervalspeed.BNIntervalSpeedService
import com.baidu.navisdk.pronavi.logic.service.lane.BNLaneLineService
import com.baidu.navisdk.pronavi.logic.service.multiroute.RGMultiRouteService
import com.baidu.navisdk.pronavi.logic.service.roadcondition.BNRoadConditionService
import com.baidu.navisdk.pronavi.logic.service.settings.RGSettingsService
import com.baidu.navisdk.pronavi.logic.service.speed.BNSpeedService
import com.baidu.navisdk.pronavi.logic.service.switchroute.RGSwitchRouteService
import com.baidu.navisdk.pronavi.logic.service.vdr.RGVdrService
import com.baidu.navisdk.pronavi.logic.service.voice.BNVoiceService
import com.baidu.navisdk.pronavi.logic.service.yaw.RGYawService
import com.baidu.navisdk.util.common.LogModule

open class RGBaseLogicFrame(context: RGLogicContext) : BNLogicFrame<RGLogicContext>(context) {

    init {
        // Stores this frame on the context it was built with, so code holding the context can
        // reach the frame; Kotlin runs this after the superclass constructor has received the same
        // context.
        context.logicFrame = this
    }

    override fun initFunc() {
        // The cast throws ClassCastException if the context is an RGLogicContext but not an
        // RGBaseLogicContext.
        registerFunc(RGRoutePlanFunc(context as RGBaseLogicContext))
        // multimap service
        registerFunc(RGMultiMapStateFunc(context as RGBaseLogicContext))
    }

    override fun initService() {
        // 初始化基础服务
        initCommonService()

        // Common services are registered first in every case; the check then adds exactly one of
        // the two mode-specific groups, never both.
        if (ProNaviUtils.isOnlyIcar()) {
            // 车机独立进导航时加载的服务
            initOnlyICarService()
        } else {
            initOnlyPhoneService()
        }
    }

    /**
     * Open so a subclass can call super and append its own services. Road-condition and voice
     * services take the context uncast, while the rest cast it to RGBaseLogicContext.
     */
    open fun initCommonService() {
        // 路线导航服务
        registerService(RGRouteGuideService(context as RGBaseLogicContext))
        // 实时路况服务
        registerService(BNRoadConditionService(context))
        // 语音服务
        registerService(BNVoiceService(context))
        // 设备状态服务
        registerService(RGDeviceStateService(context as RGBaseLogicContext))
        // 车速
        registerService(BNSpeedService(context as RGBaseLogicContext))
        registerService(BNIntervalSpeedService(context as RGBaseLogicContext))
        //导航剩余时间
        registerService(RGEtaService(context as RGBaseLogicContext))
        // ASR引擎
        if (NavFeatureSwitch.isAsrEnabled()) {
            // Registered only when the feature switch reports ASR enabled; with it off, this frame
            // has no ASR service.
            registerService(RGAsrService(context as RGBaseLogicContext))
        }
        // 高速服务区服务
        registerService(RGHighServicePanelService(context as RGBaseLogicContext))
        //当前道路
        registerService(RGCurRoadService(context as RGBaseLogicContext))

        // 车道线服务
        registerService(BNLaneLineService(context as RGBaseLogicContext))
        // 导航设置服务
        registerService(RGSettingsService(context as RGBaseLogicContext))
        // HD服务
        registerService(RGHDService(context as RGBaseLogicContext))
        // 手机车机绑定服务
        registerService(RGPhoneCarBindService(context as RGBaseLogicContext))
        // Multi-route, common, yaw, route-switch, VDR, dialog and HUD services are registered
        // unconditionally, like every service here except ASR.
        registerService(RGMultiRouteService(context as RGBaseLogicContext))
        registerService(RGCommonService(context as RGBaseLogicContext))
        // YawService
        registerService(RGYawService(context as RGBaseLogicContext))
        // 切换handler
        registerService(RGSwitchRouteService(context as RGBaseLogicContext))

        registerService(RGVdrService(context as RGBaseLogicContext))

        //弹框service
        registerService(RGDialogsService(context as RGBaseLogicContext))

        // hud service
        registerService(RGHudService(context as RGBaseLogicContext))
    }

    /**
     * The base version only logs under PRO_NAV when that module is loggable; overriding it is the
     * place to add services for the car-only mode.
     */
    open fun initOnlyICarService() {
        val logModule = LogModule.PRO_NAV
        if (logModule.isLoggable()) {
            logModule.log(tag, "initOnlyICarService: ")
        }
    }

    open fun initOnlyPhoneService() {
        val logModule = LogModule.PRO_NAV
        if (logModule.isLoggable()) {
            logModule.log(tag, "initOnlyPhoneService: ")
        }
    }
}
