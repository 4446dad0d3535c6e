/*
 * Tells a listener when the app goes to the foreground or the background, by counting activities
 * that have started but not yet stopped. register stores the listener and attaches the callbacks
 * to the Application. unregister detaches them but keeps the listener.
 */
package com.talteno.phone.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * 监听应用前后台切换状态
 */
class ForegroundTracker {
    private var listener: ForegroundListener? = null

    fun register(application: Application, listener: ForegroundListener?) {
        this.listener = listener
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks)
    }

    fun unregister(application: Application) {
        application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks)
    }

    private val lifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        private var activityCount = 0

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

        override fun onActivityStarted(activity: Activity) {
            // Going from 0 to 1 fires onForeground. When activity A opens activity B, B starts
            // (count 2) before A stops (count 1), so no event fires.
            activityCount++
            if (activityCount == 1) {
                listener?.onForeground()
            }
        }

        override fun onActivityResumed(activity: Activity) {}

        override fun onActivityPaused(activity: Activity) {}

        override fun onActivityStopped(activity: Activity) {
            // Reaching 0 means no activity is visible, so onBackground fires.
            activityCount--
            if (activityCount == 0) {
                listener?.onBackground()
            }
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {}
    }

    interface ForegroundListener {
        fun onForeground()
        fun onBackground()
    }
}
