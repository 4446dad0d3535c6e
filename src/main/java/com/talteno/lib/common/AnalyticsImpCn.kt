/*
 * Implements the app's analytics tracker on top of the Umeng SDK. init sets up encryption, turns
 * logging off, configures remote config with manual activation, enables manual page collection,
 * and sets up WeChat sharing and SMS, so it must run before the page and event calls. The page
 * helpers pair page start and end records with session resume and pause. fetchDeviceId resolves a
 * single device id, either reusing the one stored by AccountManager or deriving and saving a new
 * one, and caches it in deviceId.
 */
package com.talteno.lib.common

import android.app.Application
import android.content.Context
import android.util.Log
import com.obraria.ainex.R
import com.talteno.base.account.AccountManager
import com.talteno.base.analytics.AnalyticsTracker
import com.talteno.base.remoteConfig.RemoteConfigHolder
import com.talteno.base.utils.DeviceIdUtils
import com.talteno.base.utils.LawkLogger
import com.umeng.analytics.MobclickAgent
import com.umeng.cconfig.RemoteConfigSettings
import com.umeng.cconfig.UMRemoteConfig
import com.umeng.cconfig.listener.OnConfigStatusChangedListener
import com.umeng.commonsdk.UMConfigure
import com.umeng.sms.UMSMS
import com.umeng.socialize.PlatformConfig
import java.util.UUID

/**
 *
 * Analytics实现类
 * @name  com.talteno.lib.common.AnalyticsImpCn
 */
class AnalyticsImpCn: AnalyticsTracker {
    /**
     * Holds the last id resolved by fetchDeviceId and stays empty until a result has been
     * delivered.
     */
    var deviceId: String = ""

    fun setSecret(ctx: Context?, secretkey: String?) {
        MobclickAgent.setSecret(ctx, secretkey)
    }

    private fun enableLog(enable: Boolean) {
        UMConfigure.setLogEnabled(enable)
    }

    private fun enableEncrypt(enable: Boolean) {
        UMConfigure.setEncryptEnabled(enable)
    }

    fun getTestDeviceInfo2(context: Context?): Array<String> = UMConfigure.getTestDeviceInfo(context)

    fun killProcess(context: Context?) {
        MobclickAgent.onKillProcess(context)
    }

    /**
     * 手动页面采集埋点
     */
    private fun setPageMode(mode: MobclickAgent.PageMode) {
        MobclickAgent.setPageCollectionMode(mode)
    }

    /**
     * Records the page end before pausing the session, the reverse of startPageAndResume, which
     * records the page start and then resumes.
     */
    fun endPageAndPause(context: Context?, pageName: String?) {
        this@AnalyticsImpCn.setTag(context, pageName)
        this@AnalyticsImpCn.onPause(context)
    }

    fun endPage(context: Context?, pageName: String?) {
        this@AnalyticsImpCn.setTag(context, pageName)
    }

    /**
     * Goes through setUserId, which here records a page start through onPageStart rather than
     * setting a user id.
     */
    fun startPageAndResume(context: Context?, pageName: String?) {
        this@AnalyticsImpCn.setUserId(context, pageName)
        this@AnalyticsImpCn.onResume(context)
    }

    fun startPage(context: Context?, pageName: String?) {
        this@AnalyticsImpCn.setUserId(context, pageName)
    }
    /**
     * Auto-update is disabled in init, so fetched values only take effect once onFetchComplete
     * activates them.
     */
    class RemoteConfigListener : OnConfigStatusChangedListener {
        override fun onFetchComplete() {
            UMRemoteConfig.getInstance().activeFetchConfig()
        }

        override fun onActiveComplete() {

        }
    }

    override fun init(application: Application, channelName: String?, isDebug: Boolean) {
        enableEncrypt(true);
        enableLog(false);
        // With auto-update off, newly fetched config waits for the listener's explicit activation.
        UMRemoteConfig.getInstance().setConfigSettings(RemoteConfigSettings.Builder().setAutoUpdateModeEnabled(false).build())
        UMRemoteConfig.getInstance().setDefaults(R.xml.remote_config_defaults)
        UMRemoteConfig.getInstance().setOnNewConfigfecthed(AnalyticsImpCn.RemoteConfigListener())
        UMConfigure.init(application, "YOUR_UMENG_APP_KEY", channelName, UMConfigure.DEVICE_TYPE_PHONE, null )
        UMConfigure.submitPolicyGrantResult(application, true)

        enableEncrypt(true)
        // In manual mode, pages are counted only through the onPageStart and onPageEnd calls made
        // by the page helpers.
        setPageMode(MobclickAgent.PageMode.MANUAL)

        // Built from the package name, so com.example.app gives com.example.app.fileprovider,
        // which is passed as the provider for WeChat file sharing.
        var fileProvider = application.packageName + ".fileprovider"
        //配置微信平台AppId和App Secret
        PlatformConfig.setWeixin("xxxxxxxxx", "xxxxxxxx");
        PlatformConfig.setWXFileProvider(fileProvider);
        UMSMS.setSMSSDKInfo(application, RemoteConfigHolder.api.getSmsAppKey());
        Log.i("AnalyticsImpCn", "AnalyticsImpCn init")
    }

    override fun fetchDeviceId(ctx: Context?, callback: AnalyticsTracker.TrackerCallback) {
        // A stored id always wins, so the id stays the same across launches once it has been
        // saved.
        if (AccountManager.getDeviceId().isNotEmpty()) {
            deviceId = AccountManager.getDeviceId()
            callback.onSuccess(deviceId)
        } else {
            // Fall back from OAID to Android ID, then IMEI, then a random UUID
            UMConfigure.getOaid(ctx) {
                // The OAID arrives in this lambda, so in this branch the callback fires only after
                // the SDK answers.
                LawkLogger.logWarn("AnalyticsImpCn", "getOaid = $it")
                deviceId = it ?: ""
                if (it.isNullOrEmpty()) {
                    val androidId = DeviceIdUtils.getAndroidId(ctx)
                    if (androidId.isNotEmpty()) {
                        deviceId = androidId
                    } else {
                        LawkLogger.logWarn("AnalyticsImpCn", "getAndroidId = null")
                        val imeiId: String =
                            DeviceIdUtils.getImei(ctx)
                        if (imeiId.isNotEmpty()) {
                            deviceId = imeiId
                        } else {
                            LawkLogger.logWarn("AnalyticsImpCn", "getIMEI = null")
                            // A random UUID is different on every call, and only saving it below
                            // keeps it stable on later calls.
                            deviceId = UUID.randomUUID().toString()
                        }
                    }
                }

                // Every fallback path ends here, so whichever source won is persisted and the next
                // call takes the stored-id branch.
                AccountManager.saveDeviceId(deviceId)
                LawkLogger.logWarn("AnalyticsImpCn", "device id = $deviceId")
                callback.onSuccess(deviceId)
            }
        }
    }

    /**
     * Only id and the attribute map are forwarded; name is not passed on.
     */
    override fun sendEvent(context: Context?, id: String?, name: String?, map: Map<String, Any>?) {
        MobclickAgent.onEventObject(context, id, map)
    }

    /**
     * Pre-initialises the SDK with the channel name rather than recording a page.
     */
    override fun trackPage(context: Context?, channelName: String) {
        UMConfigure.preInit(context, "YOUR_UMENG_APP_KEY", channelName)
    }

    override fun onResume(context: Context?) {
        MobclickAgent.onResume(context)
    }

    override fun onPause(context: Context?) {
        MobclickAgent.onPause(context)
    }


    override fun setUserId(context: Context?, className: String?) {
        MobclickAgent.onPageStart(className)
    }

    /**
     * Ends the page record named by className.
     */
    override fun setTag(context: Context?, className: String?) {
        MobclickAgent.onPageEnd(className)
    }


}
