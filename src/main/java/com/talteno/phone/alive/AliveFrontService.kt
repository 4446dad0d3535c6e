/*
 * Runs as a sticky, started foreground service that keeps one low-importance notification showing
 * while it lives. onCreate registers the notification channel, each onStartCommand puts the
 * service in the foreground with the notification from compatBuilder(), and onDestroy cancels the
 * app's notifications and leaves the foreground state. The builder is made once and cached, so
 * every later start reuses the same content and tap action. Binding is not supported.
 */
package com.talteno.phone.alive

import android.annotation.TargetApi
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.talteno.base.AppEnv
import com.talteno.base.utils.LawkLogger
import com.talteno.phone.AppResources

class AliveFrontService : Service() {
    private val tag = "AliveFrontService"
    private var notificationManager: NotificationManager? = null
    private var compatBuilder: NotificationCompat.Builder? = null

    @TargetApi(26)
    private fun createNotificationChannel2() {
        // Fetched before the version check so the manager also exists before API 26, where
        // stopForegroundNotification2 still uses it to cancel notifications.
        this.notificationManager = this.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return
        }
        LawkLogger.logWarn(
            this.tag, "AliveNotification >>> createNotificationChannel()  >= O"
        )
        // Channels exist only from API 26; IMPORTANCE_LOW shows the notification without sound.
        val notificationChannel = NotificationChannel(
            CHANNEL_ID,
            this.getString(AppResources.AppStrings.b3),
            NotificationManager.IMPORTANCE_LOW
        )
        notificationChannel.lockscreenVisibility = NotificationCompat.VISIBILITY_PUBLIC
        notificationChannel.setShowBadge(false)
        this.notificationManager?.createNotificationChannel(notificationChannel)
    }

    @TargetApi(16)
    private fun compatBuilder(): NotificationCompat.Builder? {
        // Built on first use only, so all later notifications share this content and
        // PendingIntent.
        if (this.compatBuilder == null) {
            LawkLogger.logWarn(this.tag, "AliveNotification >>> compatBuilder is  null")
            val launchIntent = Intent()
            // Targets the launcher activity by explicit class name, picking one of two class paths
            // by AppEnv.instance.isChinaBuild().
            if (AppEnv.instance.isChinaBuild()) {
                launchIntent.setClassName(this, "com.talteno.phone.ui.LauncherActivity")
            } else {
                launchIntent.setClassName(this, "com.obraria.mobile_oversea.ui.LauncherActivity")
            }
            launchIntent.action = "android.intent.action.MAIN"
            launchIntent.addCategory("android.intent.category.LAUNCHER")
            // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
            launchIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
            // The request code is random*10+10 truncated, so it falls in 10..19; for example 0.37
            // gives 13.7, so 13.
            val random = Math.random()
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

    private fun startForegroundNotification2() {
        LawkLogger.logWarn(this.tag, "AliveNotification >>> startForegroundNotification()")

        // From API 34 this branch passes the connected-device foreground service type; earlier
        // releases use the overload without a type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            this.compatBuilder()?.build()?.let {
                // foreground service type: connected device
                startForeground(
                    NOTIFICATION_ID,
                    it,
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE
                )
            }
        } else {
            this.startForeground(NOTIFICATION_ID, this.compatBuilder()?.build())
        }
    }

    private fun stopForegroundNotification2() {
        LawkLogger.logWarn(this.tag, "AliveNotification >>> stopForegroundNotification()")
        this.notificationManager?.cancelAll()
        // true also removes the foreground notification; cancelAll before it clears every
        // notification this app posted, not only NOTIFICATION_ID.
        this.stopForeground(true)
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        createNotificationChannel2()
    }

    override fun onDestroy() {
        stopForegroundNotification2()
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        startForegroundNotification2()
        // START_STICKY asks the system to recreate the service after it is killed, possibly with a
        // null intent, which this method never reads.
        return Service.START_STICKY
    }

    companion object {
        /**
         * ForegroundNotifier uses the same two values, so both post to one channel and one
         * notification slot.
         */
        private const val NOTIFICATION_ID = 101
        private const val CHANNEL_ID = "lwk_foreground_service"
    }
}
