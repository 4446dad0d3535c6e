package com.talteno.phone

import android.app.Application
import android.content.Context
import com.talteno.base.com.lawk.base.speech.PcmListener
import com.talteno.base.speech.SpeechApplication

/**
 * The app's Application: it holds the process-wide values the rest of the app reads.
 */
open class LawkApplicationBase : Application(), SpeechApplication {

    /** Takes the PCM of the recordings (the local VAD and the cloud engine); null until set. */
    @JvmField
    var vadHelper: PcmListener? = null

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    override fun getPcmListener(): PcmListener? = vadHelper

    companion object {
        private lateinit var instance: LawkApplicationBase

        /**
         * The API base URL that Retrofit is built with: the value the host sets, else the
         * "api.base.url" system property (set by whatever serves the API in this process).
         */
        @JvmStatic
        var baseUrl: String = ""
            get() = field.ifEmpty { System.getProperty(BASE_URL_PROPERTY, "") }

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
