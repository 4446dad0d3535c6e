package com.baidu.navisdk.pronavi.data

import android.os.Bundle

/**
 * The route-switch panel's data: the switch message's bundle as the route-switch model holds it.
 */
class RoutePanelSwitchData(val bundle: Bundle) {

    override fun toString(): String {
        return "RoutePanelSwitchData(bundle=$bundle)"
    }

    companion object {
        fun fromBundle(bundle: Bundle): RoutePanelSwitchData = RoutePanelSwitchData(bundle)
    }
}
