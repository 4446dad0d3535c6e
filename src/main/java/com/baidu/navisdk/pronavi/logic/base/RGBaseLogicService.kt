package com.baidu.navisdk.pronavi.logic.base

import android.os.Bundle
import android.os.Message
import com.baidu.navisdk.base.service.BNModuleBaseService
import com.baidu.navisdk.comapi.routeguide.BNRouteGuider
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner
import com.baidu.navisdk.comapi.routeplan.v2.BNRoutePlanListenerV2
import com.baidu.navisdk.config.CarLifeConfig

/**
 * Base of the route-guide page's logic services. Besides the route-guide messages of
 * careRouteGuideMsgId (BNModuleBaseService), a service that gives a route-plan listener hears the
 * route planner's events, and one that gives a sub-status listener hears the guidance engine's
 * route events, from onCreate until onDestroy.
 */
abstract class RGBaseLogicService<C : RGBaseLogicContext>(context: C) : BNModuleBaseService<C>(context) {

    @JvmField
    protected val mContext: C = context

    private var routePlanListener: BNRoutePlanListenerV2? = null
    private var routeGuideLogger: RouteGuideLogger? = null

    open fun getRoutePlanListener(): BNRoutePlanListenerV2? = null

    open fun getRGSubStatusListener(): RGRouteSubStatusListener? = null

    /** The data bundle a route-guide message carries as its obj; null when it carries none. */
    protected fun getBundle(msg: Message): Bundle? = msg.obj as? Bundle

    /** Whether the guidance runs projected on a car screen through CarLife. */
    protected fun isCarLife(): Boolean = CarLifeConfig.getInstance().isCarLifeReady()

    override fun onCreate() {
        super.onCreate()
        routePlanListener = getRoutePlanListener()?.also {
            BNRoutePlaner.getInstance().addRouteResultListener(it)
        }
        routeGuideLogger = getRGSubStatusListener()?.let { RouteGuideLogger(it, funcName) }?.also {
            BNRouteGuider.getInstance().addRouteGuideListener(it)
        }
    }

    override fun onDestroy() {
        routePlanListener?.let { BNRoutePlaner.getInstance().removeRouteResultListener(it) }
        routePlanListener = null
        routeGuideLogger?.let { BNRouteGuider.getInstance().removeRouteGuideListener(it) }
        routeGuideLogger = null
        super.onDestroy()
    }
}
