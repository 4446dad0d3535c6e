/*
 * Provides one shared preference store, created lazily through a private holder object, whose
 * entries live under the store name returned by getPrefName.
 */
package com.baidu.navisdk.module.cloudconfig.config.jarvis

import com.baidu.navisdk.framework.pref.PreferenceStore

class BNJPreference private constructor() :
    PreferenceStore() {
    override fun getPrefName(): String {
        return "navi_jarvis"
    }

    companion object {
        val instance: BNJPreference
            get() = SingleHolder.preference
    }

    private object SingleHolder {
        val preference: BNJPreference = BNJPreference()
    }
}
