/*
 * Turns off speech recognition when the container view is created with a non-null parent view and
 * NavFeatureSwitch.isXdEnabled() returns false, then lets the base class build the container.
 */
package com.baidu.navisdk.pronavi.ui.sdk

import android.view.View
import android.view.ViewGroup
import com.baidu.navisdk.NavFeatureSwitch
import com.baidu.navisdk.module.asr.AsrManager
import com.baidu.navisdk.pronavi.ui.base.RGUiComponent
import com.baidu.navisdk.pronavi.ui.base.RGUiContext

class RGSDKViewChangeComponent(context: RGUiContext) :
    RGUiComponent<RGUiContext>(context as RGUiContext?) {

    override fun onContainerViewCreate(
        orientation: Int,
        parentModuleContentView: View?
    ): ViewGroup? {
        // init runs before the base call, so the recognizer is already stopped when the container
        // is built; a null parent view skips it.
        init(parentModuleContentView)
        return super.onContainerViewCreate(orientation, parentModuleContentView)
    }

    private fun init(parentModuleContentView: View?) {
        if (parentModuleContentView != null) {
            if (!NavFeatureSwitch.isXdEnabled()) {
                stopAsr()
            }
        }
    }

    /**
     * 停止语音识别
     */
    private fun stopAsr() {
        AsrManager.getInstance().stop()
        AsrManager.getInstance().setEnabled(false)
    }

    override fun getFuncName(): String {
        return "RGSDKComponent"
    }
}
