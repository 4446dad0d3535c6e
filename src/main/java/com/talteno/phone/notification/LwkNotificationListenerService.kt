/*
 * Receives system notification events and passes them to NotifyHelper: posted notifications are
 * forwarded unless they are ongoing or not clearable, and removals are passed on. After a
 * disconnect, it asks to be rebound only while an account is logged in.
 */
package com.talteno.phone.notification

import android.annotation.SuppressLint
import android.content.ComponentName
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import com.talteno.base.account.AccountManager

class LwkNotificationListenerService : NotificationListenerService() {

    // 断开连接时，已登录则请求重新绑定
    override fun onListenerDisconnected() {
        if (AccountManager.isLoggedIn()) {
            requestRebind(ComponentName(this, LwkNotificationListenerService::class.java))
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onNotificationPosted(sbn: StatusBarNotification) {
        // 忽略常驻通知和不可清除的通知
        if (sbn.isOngoing || !sbn.isClearable) return
        NotifyHelper.forwardNotification(sbn)
    }

    override fun onNotificationRemoved(sbn: StatusBarNotification) {
        NotifyHelper.handleRemoved(sbn)
    }
}
