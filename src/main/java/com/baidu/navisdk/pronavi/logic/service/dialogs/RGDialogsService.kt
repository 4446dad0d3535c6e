/*
 * Closes dialogs in response to route-guide message 4172 and to certain route plans, by setting
 * the hide-all flag on the RGDialogsM model that it gets from the logic context. The message path
 * and the route-plan listener both end in hideAllDialog. The arg1 and arg2 values of the message
 * decide whether the flag is set.
 */
package com.baidu.navisdk.pronavi.logic.service.dialogs

import android.os.Bundle
import android.os.Message
import com.baidu.navisdk.comapi.routeplan.v2.BNRoutePlanListenerV2
import com.baidu.navisdk.comapi.routeplan.v2.RoutePlanListener
import com.baidu.navisdk.pronavi.data.model.RGDialogsM
import com.baidu.navisdk.pronavi.logic.base.RGBaseLogicContext
import com.baidu.navisdk.pronavi.logic.base.RGBaseLogicService
import com.baidu.navisdk.ui.routeguide.model.RGConfigManager
import com.baidu.navisdk.util.common.LogModule

class RGDialogsService<C : RGBaseLogicContext>(context: C) : RGBaseLogicService<C>(context) {

    /**
     * The model is looked up from the context lazily, on the first hide, and the same instance is
     * reused after that.
     */
    private val dialogM: RGDialogsM by lazy {
        context.getModel(RGDialogsM::class.java)
    }

    override fun getFuncName(): String {
        return "RGDialogService"
    }

    /**
     * This is the one message id this service declares; handleRouteGuideMsg only acts on 4172, so
     * any new case there needs its id added here.
     */
    override fun careRouteGuideMsgId(): IntArray {
        return intArrayOf(4172)
    }

    override fun getRoutePlanListener(): BNRoutePlanListenerV2 {
        return object : BNRoutePlanListenerV2 {
            override fun getName(): String {
                return "RGDialogsService"
            }

            override fun onRoutePlan(planType: Int, subType: Int, routePlanListener: RoutePlanListener?, bundle: Bundle?) {
                // Only plan types 2 and 18 clear dialogs; any other plan type leaves them
                // untouched.
                if (planType == 2 || planType == 18) {
                    if (LogModule.PRO_NAV.d()) {
                        LogModule.PRO_NAV.e(TAG, "onRoutePlan $planType, $subType, $bundle")
                    }
                    hideAllDialog()
                }
            }
        }
    }

    override fun handleRouteGuideMsg(msg: Message) {
        super.handleRouteGuideMsg(msg)
        when (msg.what) {
            4172 -> {
                // With arg1 0, dialogs hide only when arg2 is 1; with 6, they hide unless the
                // config manager says to keep them; with 11, they always hide; any other arg1 does
                // nothing.
                when (msg.arg1) {
                    0 -> {
                        if (msg.arg2 == 1) {
                            hideAllDialog()
                        }
                    }
                    6 -> {
                        if (RGConfigManager.getInstance().shouldKeepDialogs()) return
                        hideAllDialog()
                    }
                    11 -> {
                        hideAllDialog()
                    }
                }
            }
        }
    }

    /**
     * Each call only writes true, and nothing in this class sets the flag back to false.
     */
    private fun hideAllDialog() {
        // 把所有对话框隐藏
        dialogM.hideAllDialog.value = true
    }
}
