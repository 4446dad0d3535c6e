/*
 * Attaches a debug entry point to the parent module's content view, but only when PRO_NAV logging
 * is enabled, and never supplies a view of its own.
 */
package com.baidu.navisdk.pronavi.smallscreen.debug

import android.content.res.Configuration
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.baidu.navisdk.pronavi.ui.base.RGUiComponent
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.util.common.LogModule
import com.baidu.navisdk.util.worker.lite.BNWorkerCenter
import com.baidu.navisdk.util.worker.lite.BNWorkerRunnable

/**
 * 进入测试相关的界面
 */
class RGSSTestDebugGateComponent(context: RGUiContext) : RGUiComponent<RGUiContext>(context) {

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onContentViewCreate(orientation: Int, parentModuleContentView: View?): View? {
        super.onContentViewCreate(orientation, parentModuleContentView)
        // When PRO_NAV logging is off, the method only runs the superclass hook and returns null.
        if (LogModule.PRO_NAV.isEnabled) {
            // Off the main thread, the attach call is handed to BNWorkerCenter as a light task
            // named RGSSDebugGate; on the main thread it runs directly. Both paths pass the same
            // activity, the parent view cast to a nullable ViewGroup, and 0.
            if (Thread.currentThread() != Looper.getMainLooper().thread) {
                BNWorkerCenter.submitLightTask(object : BNWorkerRunnable("RGSSDebugGate") {
                    override fun run() {
                        DebugGateHelper.attachDebugGate(uiContext.getActivity(), parentModuleContentView as ViewGroup?, 0)
                    }
                })
            } else {
                DebugGateHelper.attachDebugGate(uiContext.getActivity(), parentModuleContentView as ViewGroup?, 0)
            }
        }
        // Returning null means this component adds no content view, so any debug UI comes only
        // from attachDebugGate.
        return null
    }

    override fun getFuncName(): String {
        return "RGSSTestDebugGateComponent"
    }

    override fun onCreate() {
        super.onCreate()
    }

}
