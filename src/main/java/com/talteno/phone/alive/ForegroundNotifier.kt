/*
 * Builds and controls the foreground notification of an AliveFrontService from outside that
 * service. As a ContextWrapper over the service, its getSystemService and getString calls resolve
 * through the service's context. Construction creates the notification channel,
 * startForegroundNotification3 puts the service in the foreground with the cached notification,
 * and stopForegroundNotification3 cancels the app's notifications and leaves the foreground state.
 * It uses the same channel and notification IDs as AliveFrontService, so both share one channel
 * and one notification slot.
 */
package com.talteno.phone.alive

import android.annotation.TargetApi
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ContextWrapper
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.talteno.base.AppEnv
import com.talteno.base.utils.LawkLogger
import com.talteno.phone.AppResources

class ForegroundNotifier(private val service: AliveFrontService) : ContextWrapper(service) {
    private val tag = "AliveNotification"
    private var notificationManager: NotificationManager? = null

    private var compatBuilder: NotificationCompat.Builder? = null

    /**
     * Runs in the constructor so that, on API 26 and later, the channel exists before
     * startForegroundNotification3 posts to it.
     */
    init {
        createNotificationChannel3()
    }

    @TargetApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel3() {
        // Assigned before the version check so stopForegroundNotification3 can also cancel
        // notifications on older releases.
        this.notificationManager = this.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return
        }
        LawkLogger.logWarn(this.tag, "AliveNotification >>> createNotificationChannel()  >= O")
        val notificationChannel = NotificationChannel(
            CHANNEL_ID,
            this.getString(AppResources.AppStrings.b3),
            NotificationManager.IMPORTANCE_LOW
        )
        notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        notificationChannel.setShowBadge(false)
        this.notificationManager?.createNotificationChannel(notificationChannel)
    }

    private fun compatBuilder(): NotificationCompat.Builder? {
        // Built once; later calls reuse the same content and PendingIntent.
        if (this.compatBuilder == null) {
            LawkLogger.logWarn(this.tag, "AliveNotification >>> compatBuilder is  null")
            val launchIntent = Intent()
            if (AppEnv.instance.isChinaBuild()) {
                launchIntent.setClassName(this, "com.talteno.phone.ui.LauncherActivity")
            } else {
                launchIntent.setClassName(this, "com.obraria.mobile_oversea.ui.LauncherActivity")
            }
            launchIntent.action = "android.intent.action.MAIN"
            launchIntent.addCategory("android.intent.category.LAUNCHER")
            // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
            launchIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
            val random = Math.random()
            // The request code lands in 10..19 because random*10+10 is truncated; for example 0.82
            // gives 18.2, so 18.
            val pendingIntent = PendingIntent.getActivity(
                this,
                (random * 10.0 + 10.0).toInt(),
                launchIntent,
                PendingIntent.FLAG_MUTABLE
            )
            val builderCompat = NotificationCompat.Builder(this, CHANNEL_ID)
            builderCompat.setContentTitle(this.getString(AppResources.AppStrings.b3))
            builderCompat.setContentText(this.getString(AppResources.AppStrings.a3))
            builderCompat.setSmallIcon(AppResources.ImageResources.j)
            builderCompat.setContentIntent(pendingIntent)
            this.compatBuilder = builderCompat
        }
        return this.compatBuilder
    }

    fun startForegroundNotification3() {
        LawkLogger.logWarn(this.tag, "AliveNotification >>> startForegroundNotification()")
        // Unlike AliveFrontService on API 34 and later, this call passes no foreground service
        // type.
        service.startForeground(NOTIFICATION_ID, this.compatBuilder()?.build())
    }

    fun stopForegroundNotification3() {
        LawkLogger.logWarn(this.tag, "AliveNotification >>> stopForegroundNotification()")
        this.notificationManager?.cancelAll()
        // true removes the notification along with the foreground state; cancelAll also clears
        // every other notification this app posted.
        this.service.stopForeground(true)
    }

    companion object {
        private const val NOTIFICATION_ID = 101
        private const val CHANNEL_ID = "lwk_foreground_service"
    }
}
