package com.talteno.lib.oversea

import com.talteno.base.remoteConfig.Environment2
import com.talteno.base.remoteConfig.RegionRemoteConfig

/**
 * Configuration of the oversea build (loaded by name in RemoteConfigHolder). It has no one-key
 * login or SMS SDK, so those keys are empty.
 */
class RemoteConfigImpEn : RegionRemoteConfig() {

    override val apiHosts: Map<Environment2, String> = mapOf(
        Environment2.ONLINE to "api.example.com",
        Environment2.PRE to "api-pre.example.com",
        Environment2.DEV to "api-dev.example.com",
    )

    override val h5: String = "h5.example.com"

    override val forwardPackages: List<String> = listOf("com.whatsapp", "com.facebook.orca")

    override fun getAppId(): String = "YOUR_APP_ID"

    override fun getClientKey(): String = "YOUR_CLIENT_KEY"

    override fun getAuthSdkInfo(): String = ""

    override fun getSmsAppKey(): String = ""
}
