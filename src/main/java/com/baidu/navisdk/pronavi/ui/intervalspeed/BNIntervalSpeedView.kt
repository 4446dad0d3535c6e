package com.baidu.navisdk.pronavi.ui.intervalspeed

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.baidu.navisdk.pronavi.data.vm.SpeedViewModel
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.pronavi.ui.bucket.item.concrete.speed.RGSpeedStyleVModel
import com.baidu.navisdk.pronavi.ui.speed.base.BNSpeedView

/**
 * The interval-speed (section camera) panel of a bucket item: its layout (getLayoutId, inflated by inflateLayout)
 * getContainerHeightPort() high on getBackgroundId(), holding the current-speed view of the speed style
 * (getIHighSpeedView for I_HIGH_SPEED, else getIntervalSpeedView), which updateCurSpeed feeds.
 */
abstract class BNIntervalSpeedView(private val uiContext: RGUiContext?) {

    /** The current-speed view createView put in the panel. */
    @JvmField
    var intervalSpeedView: BNSpeedView? = null

    private var rootView: View? = null

    private var orientation = 0

    fun getUiContext(): RGUiContext? = uiContext

    abstract fun getBackgroundId(): Int

    abstract fun getIntervalSpeedView(): BNSpeedView

    abstract fun getIHighSpeedView(): BNSpeedView

    abstract fun updateCurSpeed(speedData: SpeedViewModel.SpeedShowModel?)

    abstract fun getContainerHeightPort(): Int

    abstract fun getLayoutId(): Int

    abstract fun inflateLayout(uiContext: RGUiContext, p: ViewGroup): View?

    fun setOrientation(orientation: Int) {
        this.orientation = orientation
    }

    /** Builds the panel for the speed style and shows the speed view model's current speed in it. */
    fun createView(uiContext: RGUiContext, parent: ViewGroup, type: Int, style: RGSpeedStyleVModel.SpeedStyle): View {
        val root = inflateLayout(uiContext, parent) as? ViewGroup ?: FrameLayout(parent.context)
        root.setBackgroundResource(getBackgroundId())
        root.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, getContainerHeightPort())
        val speedView = if (style == RGSpeedStyleVModel.SpeedStyle.I_HIGH_SPEED) getIHighSpeedView() else getIntervalSpeedView()
        (speedView.parent as? ViewGroup)?.removeView(speedView)
        root.addView(speedView)
        intervalSpeedView = speedView
        rootView = root
        updateCurSpeed(uiContext.getViewModel(SpeedViewModel::class.java).speedShowLiveData.value)
        return root
    }

    fun hide() {
        rootView?.visibility = View.GONE
    }
}
