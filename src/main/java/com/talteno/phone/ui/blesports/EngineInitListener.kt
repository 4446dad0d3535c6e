/*
 * Waits for the navigation engine to finish initialising, then starts route planning. It uses a
 * launch builder and a route callback held in shared ObjectRefs.
 */
package com.talteno.phone.ui.blesports

import com.talteno.base.utils.LawkLogger
import com.talteno.phone.navi.NaviEngineInitListener
import com.talteno.phone.navi.NaviLaunchBuilder
import kotlin.jvm.internal.Ref

class EngineInitListener(
        private val fragment: BleSportsFragment,
        private val launchBuilder: Ref.ObjectRef<NaviLaunchBuilder>,
        private val routeCallback: Ref.ObjectRef<NaviRouteCallback>
) : NaviEngineInitListener {
    override fun engineInitFail() {
        LawkLogger.logError(fragment.logTag, "lwk_navi engineInitFail")
    }

    override fun engineInitSuccess() {
        LawkLogger.logWarn(fragment.logTag, "lwk_navi engineInitSuccess")
        // The refs are read only here, so the caller may fill them after registering. If
        // navigateHelper is null, no planning starts and nothing reports it.
        fragment.navigateHelper?.routePlan(launchBuilder.element, routeCallback.element)
    }
}
