package com.talteno.base.analytics

import android.app.Application
import android.content.Context
import com.talteno.base.account.AccountManager
import com.talteno.base.utils.DeviceIdUtils
import java.util.UUID

/**
 * The tracker of builds without an analytics service: events and pages go nowhere; the device id
 * is the saved one, else the Android id, else a new random id (then saved).
 */
class DefaultIAnalyticsImp : AnalyticsTracker {

    override fun init(app: Application, userId: String?, debug: Boolean) {
    }

    override fun fetchDeviceId(context: Context?, tcb: AnalyticsTracker.TrackerCallback) {
        var deviceId = AccountManager.getDeviceId()
        if (deviceId.isEmpty()) {
            deviceId = DeviceIdUtils.getAndroidId(context).ifEmpty { UUID.randomUUID().toString() }
            AccountManager.saveDeviceId(deviceId)
        }
        tcb.onSuccess(deviceId)
    }

    override fun setTag(context: Context?, tag: String?) {
    }

    override fun setUserId(context: Context?, userId: String?) {
    }

    override fun sendEvent(context: Context?, category: String?, action: String?, params: Map<String, Any>?) {
    }

    override fun trackPage(context: Context?, pageName: String) {
    }

    override fun onPause(context: Context?) {
    }

    override fun onResume(context: Context?) {
    }
}
