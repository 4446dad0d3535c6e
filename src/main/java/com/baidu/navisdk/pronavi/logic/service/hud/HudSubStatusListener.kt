/*
 * Forwards route sub-status events from the base listener to the HUD service: entering, changing
 * or updating a sub-status each ask the service to refresh HUD data with the update flag set,
 * which happens only while the HUD is shown, while leaving a sub-status clears the highway-show
 * flag.
 */
package com.baidu.navisdk.pronavi.logic.service.hud

import android.os.Message
import com.baidu.navisdk.pronavi.logic.base.RGBaseLogicContext
import com.baidu.navisdk.pronavi.logic.base.RGRouteSubStatusListener
import com.baidu.navisdk.ui.routeguide.model.RouteGuideSettings

class HudSubStatusListener<C : RGBaseLogicContext>(private val service: RGHudService<C>) :
    RGRouteSubStatusListener() {

    override fun onSubStatusLeave(message: Message?) {
        super.onSubStatusLeave(message)
        RouteGuideSettings.setHighwayShow(false)
    }

    override fun onSubStatusEnter(message: Message?) {
        super.onSubStatusEnter(message)
        service.updateHudDataIfNeed(true, null)
    }

    override fun onSubStatusChange(message: Message?) {
        super.onSubStatusChange(message)
        service.updateHudDataIfNeed(true, null)
    }

    override fun onSubStatusUpdate(message: Message?) {
        super.onSubStatusUpdate(message)
        service.updateHudDataIfNeed(true, null)
    }

}
