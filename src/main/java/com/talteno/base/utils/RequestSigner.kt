package com.talteno.base.utils

import android.os.Build
import com.talteno.base.account.AccountManager
import java.security.MessageDigest

/**
 * Signs the app's requests to its own server and builds the headers every request carries.
 */
object RequestSigner {

    /**
     * The signature of one request: the MD5, in lower-case hex, of its path, source, glasses SN,
     * device id, timestamp and body text (empty without a body), joined by '&'. The Timestamp
     * header must carry the same timestamp.
     */
    @JvmStatic
    fun generateSign(
        path: String,
        source: String,
        sn: String,
        deviceId: String,
        timestamp: String,
        body: String?,
    ): String {
        val text = listOf(path, source, sn, deviceId, timestamp, body ?: "").joinToString("&")
        val digest = MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
        return digest.joinToString("") { "%02x".format(it.toInt() and 0xff) }
    }

    /**
     * The headers that do not depend on the request: the account's token, the bound glasses, the
     * app and the phone. Missing values are empty.
     */
    @JvmStatic
    fun buildCommonHeaders(): Map<String, String> {
        val glasses = AccountManager.getGlassesInfo()
        val sn = glasses?.sn ?: ""
        val locale = AppGlobals.getApplication().resources.configuration.locales[0]
        return linkedMapOf(
            "Authorization" to (AccountManager.getUserToken()?.accessToken ?: ""),
            "Model" to (glasses?.model ?: ""),
            "OsVersion" to (glasses?.cam_sys_ver ?: ""),
            "SysVersion" to (glasses?.sw_version ?: ""),
            "SysBuildNo" to (glasses?.version ?: ""),
            "DeviceId" to sn,
            "Sn" to sn,
            "Scene" to "main",
            "Source" to AppGlobals.getProductName(),
            "AppDeviceId" to AccountManager.getAppDeviceId(),
            "Timestamp" to System.currentTimeMillis().toString(),
            "AppChannel" to AppGlobals.channel,
            "MobileVersionCode" to AppGlobals.getVersionCode().toString(),
            "MobileVersion" to (AppGlobals.getVersionName() ?: ""),
            "AppPlatform" to "Android",
            "AppDeviceName" to Build.DEVICE,
            "AppProduct" to Build.PRODUCT,
            "AppBrand" to Build.BRAND,
            "AppModel" to Build.MODEL,
            "AppOsVersion" to Build.VERSION.RELEASE,
            "LanguageCode" to locale.language,
            "CountryCode" to locale.country,
        )
    }
}
