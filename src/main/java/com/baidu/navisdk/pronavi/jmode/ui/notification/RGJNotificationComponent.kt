/*
 * Answers API requests for this mode's notification view groups: id 1 yields the container and id
 * 2 the panel. Each is looked up through the shared control manager and wrapped in a fresh result,
 * and every other id falls through to the parent component.
 */
package com.baidu.navisdk.pronavi.jmode.ui.notification

import com.baidu.navisdk.apicenter.Api
import com.baidu.navisdk.apicenter.Result
import com.baidu.navisdk.pronavi.car.ui.notification.RGNotificationComponent
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.ui.routeguide.control.RGControlManager

class RGJNotificationComponent(context: RGUiContext) : RGNotificationComponent(context) {
    override fun execute(api: Api): Result? {
        return when (api.getId()) {
            1 -> Result.obtain().setData(
                RGControlManager.getInstance()
                    .getViewGroup(com.baidu.navisdk.embed.R.id.bnav_rg_notification_container_j)
            )
            2 -> Result.obtain().setData(
                RGControlManager.getInstance()
                    .getViewGroup(com.baidu.navisdk.embed.R.id.bnav_rg_notification_panel_j)
            )
            else -> super.execute(api)
        }
    }
}
