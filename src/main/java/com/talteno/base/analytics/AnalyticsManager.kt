/*
 * Chooses the AnalyticsTracker once, on the first read of api, using AppEnv's China check. The
 * China class is referenced directly, so it must be present at compile time.
 */
package com.talteno.base.analytics

import com.talteno.base.AppEnv
import com.talteno.lib.common.AnalyticsImpCn

class AnalyticsManager private constructor() {
    private object InstanceHolder {
        val api: AnalyticsTracker = if (AppEnv.instance.isChinaBuild()) {
            AnalyticsImpCn::class.java.newInstance() as AnalyticsTracker
        } else {
            DefaultIAnalyticsImp::class.java.newInstance() as AnalyticsTracker
        }
    }

    companion object {
        @JvmStatic
        val api: AnalyticsTracker = InstanceHolder.api
    }

}
