/*
 * Adjusts the shared notification controller for this mode. It flags itself as J mode on
 * construction, leaves three parent hooks empty, and overrides the predicates that decide which
 * notifications may show.
 */
package com.baidu.navisdk.pronavi.jmode.ui.notification

import com.baidu.navisdk.asr.AsrController
import com.baidu.navisdk.ui.routeguide.control.RGNotificationController

class RGJNotificationController : RGNotificationController() {
    init {
        isJMode = true
    }

    /**
     * Left empty so this parent hook does nothing in this mode; the two below are the same.
     */
    override fun onEndShowJamReport() {
    }

    override fun onPreGetYawingNotificationView() {
    }

    override fun onPreGetOfflineToOnLineNotificationView() {
    }

    /**
     * Both must hold: the parent check passes and the scene equals 1.
     */
    override fun isShowOpenPlateLimitYB(scene: Int): Boolean {
        return super.isShowOpenPlateLimitYB(scene) && scene == 1
    }

    override fun isAllowCommonNotificationShow(type: Int): Boolean {
        // Only type 104 is refused.
        return type != 104
    }

    override fun isAllowOperableNotificationShow(type: Int): Boolean {
        // Ignores the type: every operable notification is blocked while speech recognition is
        // running.
        return !AsrController.getInstance().isRunning()
    }

    override fun isAllowCheckboxNotificationShow(type: Int, allowEnlargeMapShowTogether: Boolean): Boolean {
        // Always allows, whatever the arguments.
        return true
    }

    companion object
}
