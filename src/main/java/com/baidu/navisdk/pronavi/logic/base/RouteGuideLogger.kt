/*
 * Forwards route-guidance callbacks to an optional RGRouteSubStatusListener, logging each event's
 * arg1 and arg2 under the given name when the PRO_NAV log module is loggable. Most events pass
 * straight through. The yaw-related ones read the cloud config flag yawLoadingEnabled on every
 * call, so a change to that flag affects the next event. With a null delegate, every override only
 * logs.
 */
package com.baidu.navisdk.pronavi.logic.base

import android.os.Message
import com.baidu.navisdk.comapi.routeguide.RouteGuideListener
import com.baidu.navisdk.module.cloudconfig.CloudConfig
import com.baidu.navisdk.util.common.LogModule

/**
 * name is used only as the log tag, and delegate may be null.
 */
internal class RouteGuideLogger(private val delegate: RGRouteSubStatusListener?, private val name: String) : RouteGuideListener() {

    override fun onYawLoading(message: Message?) {
        val module = LogModule.PRO_NAV
        // message may be null; the log then shows null for both args, and the delegate still
        // receives the null message.
        if (module.isLoggable()) module.log(this.name, "onYawLoading: ${message?.arg1}, ${message?.arg2}")
        // onYawLoading reaches the delegate only while yawLoadingEnabled is true, which matches
        // the Loading variants chosen below; with the flag off, the event is logged and dropped.
        if (CloudConfig.getInstance().config.yawLoadingEnabled && this.delegate != null) {
            this.delegate.onYawLoading(message)
        }
    }

    override fun onArriveDest(message: Message?) {
        val module = LogModule.PRO_NAV
        if (module.isLoggable()) module.log(this.name, "onArriveDest: ${message?.arg1}, ${message?.arg2}")
        this.delegate?.onArriveDest(message)
    }

    override fun onReRouteComplete(message: Message?) {
        val module = LogModule.PRO_NAV
        if (module.isLoggable()) module.log(this.name, "onReRouteComplete: ${message?.arg1}, ${message?.arg2}")
        this.delegate?.onReRouteComplete(message)
    }

    override fun onArriveDestNear(message: Message?) {
        val module = LogModule.PRO_NAV
        if (module.isLoggable()) module.log(this.name, "onArriveDestNear: ${message?.arg1}, ${message?.arg2}")
        this.delegate?.onArriveDestNear(message)
    }

    override fun onRoutePlanBegin(message: Message?) {
        val module = LogModule.PRO_NAV
        if (module.isLoggable()) module.log(this.name, "onRoutePlanBegin: ${message?.arg1}, ${message?.arg2}")
        this.delegate?.onRoutePlanBegin(message)
    }

    override fun onReRouteCarFree(message: Message?) {
        val module = LogModule.PRO_NAV
        if (module.isLoggable()) module.log(this.name, "onReRouteCarFree: ${message?.arg1}, ${message?.arg2}")
        this.delegate?.onReRouteCarFree(message)
    }

    override fun onRoutePlanFakeYawing(message: Message?) {
        val module = LogModule.PRO_NAV
        if (module.isLoggable()) module.log(this.name, "onRoutePlanFakeYawing: ${message?.arg1}, ${message?.arg2}")
        // With yawLoadingEnabled false, the plain fake-yawing callback fires; with it true, the
        // Loading variant fires instead, and never both.
        if (!CloudConfig.getInstance().config.yawLoadingEnabled) {
            this.delegate?.onRoutePlanFakeYawing(message)
        } else {
            this.delegate?.onRoutePlanFakeYawingLoading(message)
        }
    }

    override fun onRoutePlanYawing(message: Message?) {
        val module = LogModule.PRO_NAV
        if (module.isLoggable()) module.log(this.name, "onRoutePlanYawing: ${message?.arg1}, ${message?.arg2}")
        // This is the same flag switch as for fake yawing, applied to real yawing.
        if (!CloudConfig.getInstance().config.yawLoadingEnabled) {
            this.delegate?.onRoutePlanYawing(message)
        } else {
            this.delegate?.onRoutePlanYawingLoading(message)
        }
    }

    override fun onNaviSightChanged(message: Message?) {
        val module = LogModule.PRO_NAV
        if (module.isLoggable()) module.log(this.name, "onNaviSightChanged: ${message?.arg1}, ${message?.arg2}")
        this.delegate?.onNaviSightChanged(message)
    }
}
