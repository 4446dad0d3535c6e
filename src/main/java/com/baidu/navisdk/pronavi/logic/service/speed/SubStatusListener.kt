/*
 * Clears the speed data held by the owning BNSpeedService on arrival, stop, reroute and yaw, in
 * each case after the base listener has handled the event.
 */
package com.baidu.navisdk.pronavi.logic.service.speed

import com.baidu.navisdk.pronavi.logic.base.RGRouteSubStatusListener

/**
 * Holds the service only to reach its speedModel.
 */
internal class SubStatusListener(private val service: BNSpeedService<*>) :
    RGRouteSubStatusListener() {

    override fun onArrive(msg: android.os.Message?) {
        super.onArrive(msg)
        service.speedModel.clearAllData()
    }

    override fun onStop(msg: android.os.Message?) {
        super.onStop(msg)
        service.speedModel.clearAllData()
    }

    override fun onReRoute(msg: android.os.Message?) {
        super.onReRoute(msg)
        service.speedModel.clearAllData()
    }

    override fun onYaw(msg: android.os.Message?) {
        super.onYaw(msg)
        service.speedModel.clearAllData()
    }
}
