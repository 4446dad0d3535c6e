/*
 * Holds one RemoteConfigProvider for the app. The provider is picked by AppEnv's China-build check
 * and created once, by class name, when the companion initializes.
 */
package com.talteno.base.remoteConfig

import com.talteno.base.AppEnv
import kotlin.jvm.JvmStatic

class RemoteConfigHolder private constructor() {
    companion object {
        @JvmStatic
        val api: RemoteConfigProvider = ApiLoader.getApi()
    }

    // Loads the region-specific implementation by reflection.
    private object ApiLoader {
        private val api: RemoteConfigProvider

        init {
            api = if (AppEnv.instance.isChinaBuild()) {
                // If the named class is absent from the build, Class.forName throws and the
                // holder's initialization fails.
                Class.forName("com.talteno.lib.cn.RemoteConfigImpCn").newInstance() as RemoteConfigProvider
            } else {
                Class.forName("com.talteno.lib.oversea.RemoteConfigImpEn").newInstance() as RemoteConfigProvider
            }
        }

        fun getApi() = api
    }
}
