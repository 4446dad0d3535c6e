package com.talteno.phone

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import app.api.AccountApi
import app.api.OtaService
import app.remote.SecondaryApi
import com.obraria.phone.flutter.channels.speech.VadHelper
import com.talteno.base.AppEnv
import com.talteno.base.account.AccountManager2
import com.talteno.base.analytics.AnalyticsManager
import com.talteno.base.bluetooth.service.LwkBlueClientHelper
import com.talteno.base.com.lawk.base.speech.PcmListener
import com.talteno.base.db.DataStoreUtils
import com.talteno.base.speech.SpeechApplication
import com.talteno.base.speech.SpeechManager
import com.talteno.base.utils.LawkLogger
import com.talteno.phone.utils.AppManager
import com.talteno.phone.utils.CheckLoginStatusLooper
import javax.inject.Inject

/**
 * The app's Application: it holds the process-wide values the rest of the app reads.
 */
open class LawkApplicationBase : Application(), SpeechApplication {

    /** Takes the PCM of the recordings (the local VAD and the cloud engine); set in onCreate. */
    @JvmField
    var vadHelper: PcmListener? = null

    // Set by the component (LawkApplicationBase_MembersInjector) before onCreate runs.
    @Inject
    lateinit var preferences: SharedPreferences

    @Inject
    lateinit var userRepo: AccountApi.Service

    @Inject
    lateinit var homeRepo: OtaService

    @Inject
    lateinit var remoteRepo: SecondaryApi

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // The region checks read the package name; the injection that runs before onCreate
        // already builds Retrofit, which asks them.
        AppEnv.instance.init(this)
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        vadHelper = VadHelper()
        LawkLogger.initLogger(this, BuildConfig.VERSION_CODE.toString(), BuildConfig.VERSION_NAME)
        DataStoreUtils.init(this)
        AppManager.INSTANCE.init(this)
        LwkBlueClientHelper.instance.initialize(this)
        AccountManager2.api.init(this)
        CheckLoginStatusLooper(this, userRepo)
        SpeechManager.api.init(this)
    }

    /** Starts the analytics SDK; the launcher calls it once the user has agreed. */
    fun startAnalytics() {
        AnalyticsManager.api.init(this, null, BuildConfig.DEBUG)
        AnalyticsManager.api.fetchDeviceId(this) { LawkApplicationBase.deviceId = it }
    }

    override fun getPcmListener(): PcmListener? = vadHelper

    companion object {
        private lateinit var instance: LawkApplicationBase

        /**
         * The API base URL that Retrofit is built with: the value the host sets, else the
         * "api.base.url" system property (set by whatever serves the API in this process), else the
         * configured environment's URL (fourthBaseUrlOffline, set as Retrofit is built).
         */
        @JvmStatic
        var baseUrl: String = ""
            get() = field.ifEmpty { System.getProperty(BASE_URL_PROPERTY, "") }.ifEmpty { fourthBaseUrlOffline }

        /** The system property that names the API base URL when the host sets none. */
        const val BASE_URL_PROPERTY = "api.base.url"

        /** The base URL of the configured environment. */
        @JvmStatic
        var fourthBaseUrlOffline: String = ""

        /** Whether the app has asked for an upgrade in this run. */
        @JvmStatic
        var isCheckedUpgrade: Boolean = false

        private var deviceId: String = ""

        @JvmStatic
        fun getInstance(): LawkApplicationBase = instance

        @JvmStatic
        fun getAppContext(): Context = instance.applicationContext

        @JvmStatic
        fun getContext(): Context = instance

        /** Not static on the class: Context has an instance getDeviceId() of its own. */
        fun getDeviceId(): String = deviceId

        @JvmStatic
        fun markUpgradeChecked(checked: Boolean) {
            isCheckedUpgrade = checked
        }
    }
}
