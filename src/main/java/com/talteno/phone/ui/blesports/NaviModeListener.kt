/*
 * Logs navigation status events at error level: walking-mode switches, with the mode code and the
 * switch listener, and navigation exit. Neither callback changes fragment state or calls the
 * switch listener.
 */
package com.talteno.phone.ui.blesports

import com.baidu.platform.comapi.walknavi.WalkNaviModeSwitchListener
import com.talteno.base.utils.LawkLogger
import com.talteno.phone.navi.NaviStatusListener

class NaviModeListener(
        private val fragment: BleSportsFragment
) : NaviStatusListener {
    override fun onWalkNaviModeChange(
            mode: Int,
            walkNaviModeSwitchListener: WalkNaviModeSwitchListener
    ) {
        LawkLogger.logError(
            fragment.logTag,
            "lwk_navi onWalkNaviModeChange $mode $walkNaviModeSwitchListener"
        )
    }

    override fun onNaviExit() {
        LawkLogger.logError(fragment.logTag, "lwk_navi onNaviExit")
    }
}
