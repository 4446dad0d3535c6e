/*
 * Reports the current city and whether the guide page is visible, reading from framework
 * interfaces obtained once when the object is first initialized.
 */
package com.baidu.navisdk.ugc.utils

import com.baidu.navisdk.framework.interfaces.BNInterfaceManager
import com.baidu.navisdk.framework.interfaces.CommonInterface
import com.baidu.navisdk.framework.interfaces.pronavi.ProNaviComponent

/**
 * 页面状态
 */
object UgcNaviState {
    private val commonInterface: CommonInterface = BNInterfaceManager.getInstance().obtainCommonInterface()
    private val guidePageInterface: ProNaviComponent = BNInterfaceManager.getInstance().obtainGuidePageInterface()

    fun getCityId(): Int {
        // When no current city is set, this returns 0, and getCityName returns an empty name.
        return if (commonInterface.hasCurCity()) {
            commonInterface.curCityId
        } else 0
    }

    fun getCityName(): String {
        return if (commonInterface.hasCurCity()) {
            commonInterface.curCityName
        } else ""
    }

    fun isGuidePageShowing(): Boolean {
        return guidePageInterface.isVisible()
    }
}
