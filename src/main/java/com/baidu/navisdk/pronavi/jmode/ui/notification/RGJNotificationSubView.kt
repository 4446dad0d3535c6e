/*
 * Clears every notification when this route switch subview resets. It hides the page's
 * notification area only if one was showing. It then marks the controller as not showing, hides
 * all notifications and empties the pending queue, so queued entries are dropped too.
 */
package com.baidu.navisdk.pronavi.jmode.ui.notification

import android.content.Context
import android.view.ViewGroup
import com.baidu.navisdk.ui.routeguide.RouteGuideManager
import com.baidu.navisdk.ui.routeguide.control.RGNotificationController
import com.baidu.navisdk.ui.routeguide.mapmode.subview.RouteSwitchSubview

class RGJNotificationSubView(context: Context, contentView: ViewGroup, cruiseFrom: Int) :
    RouteSwitchSubview(context, contentView, cruiseFrom) {
        
    override fun resetNotification() {
        if (isShowingNotification) {
            // Skipped when there is no page context.
            RouteGuideManager.getInstance().getPageContext()?.setNotificationVisible(false)
        }
        RGNotificationController.getInstance().setNotificationShowing(false)
        RGNotificationController.getInstance().hideAllNotifications()
        RGNotificationController.getInstance().getNotificationQueue().clear()
    }
}
