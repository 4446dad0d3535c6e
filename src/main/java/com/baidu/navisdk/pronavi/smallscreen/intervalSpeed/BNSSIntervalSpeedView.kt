/*
 * Adapts the interval speed widget to the small screen by filling in the resource and view-factory
 * hooks of BNIntervalSpeedView. Size and inflate lookups here pass the widget tag to the UI
 * adapter, so the adapter can scale this widget on its own. The compact view fills the interval
 * slot and the default view fills the high-speed slot. Speed updates reach only intervalSpeedView,
 * with a text size resolved through the same adapter.
 */
package com.baidu.navisdk.pronavi.smallscreen.intervalSpeed

import android.view.View
import android.view.ViewGroup

import com.baidu.navisdk.embed.R
import com.baidu.navisdk.pronavi.data.vm.SpeedViewModel as RGSpeedViewVM
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.pronavi.ui.intervalspeed.BNIntervalSpeedView
import com.baidu.navisdk.pronavi.ui.speed.base.BNSpeedView
import com.baidu.navisdk.ui.util.ResUtils
import com.baidu.navisdk.util.common.LogModule

class BNSSIntervalSpeedView(uiContext: RGUiContext) : BNIntervalSpeedView(uiContext) {

    /**
     * The adapter receives this tag with each size and inflate call, and both speed child views
     * hard-code the same string, so keep them in step.
     */
    private val widgetName = "interval_speed"

    override fun getBackgroundId(): Int {
        return R.drawable.bnav_interval_speed_ss_bg
    }

    /**
     * Throws if the UI context is gone, so call this only once the view holds its context.
     */
    override fun getIntervalSpeedView(): BNSpeedView {
        return SmallScreenIntervalSpeedCompactView(getUiContext()!!)
    }

    override fun getIHighSpeedView(): BNSpeedView {
        return SmallScreenIntervalSpeedDefaultView(getUiContext()!!)
    }

    override fun updateCurSpeed(speedData: RGSpeedViewVM.SpeedShowModel?) {
        if (LogModule.PRO_NAV.isLogEnabled()) {
            LogModule.PRO_NAV.log("BNSSIntervalSpeedView", "updateCurSpeed: $speedData ")
        }
        // A null model leaves the shown speed as it was.
        speedData ?: return
        val console = getUiContext()?.getUiAdapter()
        // With no UI adapter, a text size of 0 is passed on.
        val textSize = if (console == null) {
            0
        } else {
            console.getTagDimensionPixelSize(widgetName, R.dimen.nsdk_rg_ss_2d_speed_text_size)
        }
        intervalSpeedView?.updateSpeed(speedData.speedContent, speedData.isOverSpeed, textSize, speedData.speedUnit)
    }

    override fun getContainerHeightPort(): Int {
        val height = R.dimen.nsdk_rg_ss_interval_speed_view_height
        // The adapter's tagged size is preferred, and the plain resource value is used when the
        // context or adapter is missing.
        return getUiContext()?.getUiAdapter()?.getTagDimensionPixelSize(widgetName,height) ?: ResUtils.getDimensionPixelSize(height)
    }

    override fun getLayoutId(): Int {
        return R.layout.bnav_rg_ss_interval_speed_layout
    }

    override fun inflateLayout(uiContext: RGUiContext, p: ViewGroup): View? {
        // Inflation goes through the UI adapter with the widget tag, like the size lookups above.
        return uiContext.getUiAdapter().inflate(
            uiContext.getApplicationContext(),
            getLayoutId(),
            p,
            false,
            widgetName
        )
    }

    companion object
}
