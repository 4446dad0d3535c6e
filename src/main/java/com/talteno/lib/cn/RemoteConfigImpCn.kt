package com.talteno.lib.cn

import com.talteno.base.remoteConfig.Environment2
import com.talteno.base.remoteConfig.RegionRemoteConfig

/**
 * Configuration of the China build (loaded by name in RemoteConfigHolder). The SDK keys are
 * placeholders to be filled in for a release.
 */
class RemoteConfigImpCn : RegionRemoteConfig() {

    override val apiHosts: Map<Environment2, String> = mapOf(
        Environment2.ONLINE to "api.example.cn",
        Environment2.PRE to "api-pre.example.cn",
        Environment2.DEV to "api-dev.example.cn",
    )

    override val h5: String = "h5.example.cn"

    override val forwardPackages: List<String> = listOf("com.tencent.mm", "com.tencent.mobileqq")

    override fun getAppId(): String = "YOUR_APP_ID"

    override fun getClientKey(): String = "YOUR_CLIENT_KEY"

    override fun getAuthSdkInfo(): String = "YOUR_UMENG_AUTH_SDK_INFO"

    override fun getSmsAppKey(): String = "YOUR_UMENG_SMS_APP_KEY"
}
