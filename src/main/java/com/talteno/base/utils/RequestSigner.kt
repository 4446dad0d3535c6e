package com.talteno.base.utils

import com.talteno.base.account.AccountManager
import com.talteno.base.remoteConfig.RemoteConfigHolder
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Signs the app's requests to its server and gives the headers every request carries.
 */
object RequestSigner {

    /**
     * The HMAC-SHA256 (keyed with the region's client key) of the path, source, glasses SN, app
     * device id, timestamp and body, one per line (an absent body as empty), in lower-case hex.
     */
    @JvmStatic
    fun generateSign(
        api: String,
        source: String,
        sn: String,
        appDeviceId: String,
        timestamp: String,
        body: String?,
    ): String {
        val text = listOf(api, source, sn, appDeviceId, timestamp, body ?: "").joinToString("\n")
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(RemoteConfigHolder.api.getClientKey().toByteArray(Charsets.UTF_8), "HmacSHA256"))
        return ByteEncoder.toHex(mac.doFinal(text.toByteArray(Charsets.UTF_8)), true)
    }

    /** The account, glasses and app headers of a request (the caller adds its own scene and time). */
    @JvmStatic
    fun buildCommonHeaders(): Map<String, String> {
        val sn = AccountManager.getGlassesInfo()?.sn ?: ""
        return linkedMapOf(
            "Authorization" to (AccountManager.getUserToken()?.accessToken ?: ""),
            "Model" to (AccountManager.getGlassesInfo()?.model ?: ""),
            "DeviceId" to sn,
            "Sn" to sn,
            "Source" to AppGlobals.getProductName(),
            "AppDeviceId" to AccountManager.getAppDeviceId(),
            "AppChannel" to AppGlobals.channel,
            "MobileVersionCode" to AppGlobals.getVersionCode().toString(),
            "MobileVersion" to (AppGlobals.getVersionName() ?: ""),
            "AppPlatform" to "Android",
        )
    }
}
