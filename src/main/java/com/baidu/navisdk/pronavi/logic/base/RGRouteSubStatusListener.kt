package com.baidu.navisdk.pronavi.logic.base

import android.os.Message

/**
 * A logic service's listener of the guidance engine's route events. Each event from the engine
 * (through RouteGuideLogger) first reaches handleMessage, then the narrower callback it stands for:
 * arrival -> onArrive, reroute complete -> onNewRoute and onReRoute, route-plan begin ->
 * onReRouteStart, yawing -> onYawing and onYaw, fake yawing -> onFakeYawing, yaw loading ->
 * onPreYawing, car free -> onEnterFreeMode, sight change -> onNaviSightChange. All are empty here.
 */
open class RGRouteSubStatusListener {

    open fun handleMessage(message: Message?) {
    }

    open fun onYawLoading(message: Message?) {
        handleMessage(message)
        onPreYawing(message)
    }

    open fun onArriveDest(message: Message?) {
        handleMessage(message)
        onArrive(message)
    }

    open fun onArriveDestNear(message: Message?) {
        handleMessage(message)
    }

    open fun onReRouteComplete(message: Message?) {
        handleMessage(message)
        onNewRoute(message)
        onReRoute(message)
    }

    open fun onRoutePlanBegin(message: Message?) {
        handleMessage(message)
        onReRouteStart(message)
    }

    open fun onReRouteCarFree(message: Message?) {
        handleMessage(message)
        onEnterFreeMode(message)
    }

    open fun onRoutePlanFakeYawing(message: Message?) {
        handleMessage(message)
        onFakeYawing(message)
    }

    open fun onRoutePlanFakeYawingLoading(message: Message?) {
        onRoutePlanFakeYawing(message)
    }

    open fun onRoutePlanYawing(message: Message?) {
        handleMessage(message)
        onYawing(message)
        onYaw(message)
    }

    open fun onRoutePlanYawingLoading(message: Message?) {
        onRoutePlanYawing(message)
    }

    open fun onNaviSightChanged(message: Message?) {
        handleMessage(message)
        onNaviSightChange(message)
    }

    open fun onArrive(msg: Message?) {
    }

    open fun onStop(msg: Message?) {
    }

    open fun onReRoute(msg: Message?) {
    }

    open fun onYaw(msg: Message?) {
    }

    open fun onYawing(message: Message?) {
    }

    open fun onFakeYawing(message: Message?) {
    }

    open fun onDirectYawing(message: Message?) {
    }

    open fun onPreYawing(message: Message?) {
    }

    open fun onPreYawingUpdate(message: Message?) {
    }

    open fun onReRouteStart(message: Message?) {
    }

    open fun onReRouting(message: Message?) {
    }

    open fun onNewRoute(message: Message?) {
    }

    open fun onEnterFreeMode(message: Message?) {
    }

    open fun onNaviSightChange(message: Message?) {
    }

    open fun onSubStatusEnter(message: Message?) {
    }

    open fun onSubStatusLeave(message: Message?) {
    }

    open fun onSubStatusChange(message: Message?) {
    }

    open fun onSubStatusUpdate(message: Message?) {
    }
}
