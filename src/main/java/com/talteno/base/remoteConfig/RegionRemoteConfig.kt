package com.talteno.base.remoteConfig

import android.net.Uri
import com.talteno.base.model.HelpTipsModel
import com.talteno.base.model.NavigatorTab

/**
 * The configuration of one region: its API host per environment and its web pages on the H5 host.
 * The region implementations (loaded by name in RemoteConfigHolder) give the hosts and keys.
 */
abstract class RegionRemoteConfig : RemoteConfigProvider {

    /** The API host of each environment. */
    protected abstract val apiHosts: Map<Environment2, String>

    protected abstract val h5: String

    protected abstract val forwardPackages: List<String>

    override fun getEnvironment(host: String): Environment2 {
        // Takes a bare host or a whole URL; an unknown host is the online environment.
        val name = Uri.parse(if (host.contains("://")) host else "https://$host").host ?: host
        return apiHosts.entries.firstOrNull { it.value.equals(name, ignoreCase = true) }?.key
            ?: Environment2.ONLINE
    }

    override fun getBaseUrl(environment: Environment2): String = "https://${apiHost(environment)}/"

    /** The socket address of the environment. */
    override fun getCode(environment: Environment2): String = "wss://${apiHost(environment)}/ws"

    override fun getServiceUrl(): String = getBaseUrl(Environment2.ONLINE)

    override fun getH5Host(): String = h5

    override fun getWhiteList(): List<String> = emptyList()

    override fun getBlackList(): List<String> = emptyList()

    override fun getNavigatorTabs(): List<NavigatorTab>? = null

    override fun getDefaultForwardPackages(): List<String> = forwardPackages

    override fun helpTips(): List<HelpTipsModel>? = listOf(
        HelpTipsModel(title = "connect_ble", url = connectBleHelpUrl()),
        HelpTipsModel(title = "classic_bt", url = classicBtHelpUrl()),
        HelpTipsModel(title = "qa", url = userQaUrl()),
    )

    override fun connectBleHelpUrl(): String = page("help/connect-ble")

    override fun classicBtHelpUrl(): String = page("help/classic-bluetooth")

    override fun userHelpUrl(): String = page("help/user")

    override fun userQaUrl(): String = page("help/qa")

    override fun helpUrl(): String = page("help")

    override fun aboutUrl(): String = page("about")

    override fun webUrl(): String = page("")

    override fun serviceAgreementUrl(): String = page("agreement/service")

    override fun privacyPolicyUrl(): String = page("agreement/privacy")

    override fun getUpdateUrl(): String = page("update")

    private fun apiHost(environment: Environment2): String =
        apiHosts[environment] ?: apiHosts.getValue(Environment2.ONLINE)

    protected fun page(path: String): String = "https://$h5/$path"
}
