/*
 * Shows the current speed in this mode. On creation it takes its view from the parent's speed
 * layout, casts it to the animated speed widget and observes the speed view model. Each emitted
 * value is pushed into the widget until destroy releases it.
 */
package com.baidu.navisdk.pronavi.jmode.ui.speed

import android.view.View
import com.baidu.navisdk.pronavi.data.vm.SpeedViewModel
import com.baidu.navisdk.pronavi.jmode.vm.RGJSpeedViewVM
import com.baidu.navisdk.pronavi.ui.base.RGUiComponent
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.pronavi.widget.BNLottieSpeedView
import com.baidu.navisdk.util.common.LogModule

class RGJSpeedComponent(context: RGUiContext) : RGUiComponent<RGUiContext>(context) {
    private var speedView: BNLottieSpeedView? = null

    /**
     * The component is built only on the onCreate trigger.
     */
    override fun initTriggers(): Array<String> {
        return arrayOf("onCreate")
    }

    override fun getFuncName(): String {
        return "RGSpeedComponent"
    }

    override fun async(): Boolean {
        return false
    }

    /**
     * onCreate casts this view, so the layout found here must be the animated speed widget; a null
     * parent yields null.
     */
    override fun onContentViewCreate(orientation: Int, parentModuleContentView: View?): View? {
        return parentModuleContentView?.findViewById<View>(com.baidu.navisdk.embed.R.id.bnav_rg_speed_layout)
    }

    override fun onCreate() {
        super.onCreate()
        speedView = getContentView() as BNLottieSpeedView
        // If the view model is absent, no observer is added and the widget keeps its initial
        // state.
        val speedVM = getUiContext().getViewModel(RGJSpeedViewVM::class.java)
        // Observes with the component as lifecycle owner, so delivery follows the component's
        // lifecycle.
        speedVM?.speedShowLiveData?.observe(this) {
            updateSpeedInfo(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the widget after the parent's destroy step; nothing happens if it was never
        // set.
        speedView?.release()
    }

    /**
     * Logs the model when logging is on, then forwards the speed text, over-speed flag and unit to
     * the widget.
     */
    private fun updateSpeedInfo(speedShowData: SpeedViewModel.SpeedShowModel) {
        if (LogModule.PRO_NAV.isLoggable()) {
            LogModule.PRO_NAV.e(TAG, "updateSpeedInfo: " + speedShowData)
        }
        speedView?.updateSpeed(
            speedShowData.speedContent,
            speedShowData.isOverSpeed,
            speedShowData.speedUnit
        )
    }
}
