/*
 * Hosts a lazily built RG3DLaneLineView and redraws it from lane items published by
 * LaneLineViewModel. initLiveData registers two observers: new lane items are cached in
 * curLineItems and drawn, and guide panel type states switch or exit the map mode through
 * MapModeController. The cached list lets configuration changes and view size changes redraw
 * without new data. onDestroy removes the lane observer, clears the view's cache and drops the
 * view, so a later createContentView builds a new one.
 */
package com.baidu.navisdk.pronavi.ui.lane

import android.content.res.Configuration
import android.view.View

import androidx.lifecycle.Observer

import com.baidu.navisdk.embed.R
import com.baidu.navisdk.pronavi.data.vm.LaneLineViewModel
import com.baidu.navisdk.pronavi.data.vm.routeguide.RGGuidePanelModeViewVM
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.pronavi.ui.base.RGUiModuleGroup
import com.baidu.navisdk.ui.routeguide.mapmode.MapModeController
import com.baidu.navisdk.ui.routeguide.model.NavStateManager
import com.baidu.navisdk.util.common.LogModule

import java.util.ArrayList

/**
 * 3D车道线组件，管理车道线视图的生命周期
 *
 */
open class RG3DLaneComponent(context: RGUiContext) : RGUiModuleGroup<RGUiContext>(context), RG3DLaneLineView.OnSizeChangedListener {

    /**
     * Created on first createContentView and set back to null in onDestroy.
     */
    protected var laneView: RG3DLaneLineView? = null
    protected val laneLineVM: LaneLineViewModel? = context.getViewModel(LaneLineViewModel::class.java)

    /**
     * Last list delivered by the observer, kept for redraws after configuration or size changes.
     */
    private var curLineItems: ArrayList<Int>? = null

    protected val laneLineDataObserver = Observer<ArrayList<Int>> { lineItems ->

        if (LogModule.PRO_NAV.isEnabled()) LogModule.PRO_NAV.log(tag, "onLaneDataChange===")
        curLineItems = lineItems
        updateLaneLine(lineItems)
    }

    protected open fun updateLaneLine(lineItems: ArrayList<Int>?) {
        if (LogModule.PRO_NAV.isEnabled()) {
            LogModule.PRO_NAV.log(tag, "updateLaneLine: lineItems size: ${lineItems?.size}, isLaneShow:${laneLineVM?.isLaneShow()}")
        }
        // Null or empty lists return early, so the view keeps whatever lanes it drew last.
        if (lineItems == null || lineItems.size <= 0) {
            if (LogModule.PRO_NAV.isEnabled()) LogModule.PRO_NAV.log(tag, "updateLaneLine: lineItems size is 0")
            return
        }
        // Draws only while the view model reports lanes as shown, passing its current lane line
        // data, which may be null.
        if (laneLineVM?.isLaneShow() == true) {
            val laneLineData = laneLineVM?.getLaneLineData()?.value
            laneView?.updateLaneLines(lineItems, laneLineData)
        }
    }

    private fun onTypeStateChanged(state: Int?) {
        if (LogModule.PRO_NAV.isEnabled()) LogModule.PRO_NAV.log(tag, "getCurrentTypeState: state = $state")
        // Any state other than 2, including null, switches the map mode only while lanes are
        // enabled and navigation is running; state 2 exits the map mode.
        if (state != 2) {
            // 状态不为2时，按条件切换地图模式
            if (laneLineVM?.isLaneEnabled() == true && NavStateManager.getInstance().isNavigating()) {
                MapModeController.getInstance().switchMapMode(7, true, 2)
            }
        } else {
            MapModeController.getInstance().exitMapMode(false)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        if (LogModule.PRO_NAV.isEnabled()) {
            LogModule.PRO_NAV.log(tag, "onConfigurationChanged ===")
        }
        // Redraws from the cached items; does nothing if no non-empty list has arrived yet.
        updateLaneLine(lineItems = curLineItems)
    }

    override fun getFuncName(): String {
        return "LaneView3D"
    }

    override fun containerId(): Int {
        return R.id.bn_rg_main_guide_car_container
    }

    override fun createContentView(orientation: Int, parentModuleContentView: View?): View? {
        // Reuses the existing view; otherwise builds one on the application context and registers
        // this component for its size callbacks.
        return laneView ?: let {
            laneView = RG3DLaneLineView(context.getApplicationContext())
            laneView?.mOnSizeChangeCallback = this
            return laneView
        }
    }


    /**
     * Both observers use this component as lifecycle owner, so LiveData delivers only while it is
     * active.
     */
    override fun initLiveData() {
        //监听车道线展示
        laneLineVM?.getLaneLineItems()?.observe(this, laneLineDataObserver)

        val rGGuidePanelModeViewVM = mContext.getViewModel(RGGuidePanelModeViewVM::class.java)
        rGGuidePanelModeViewVM?.getCurrentTypeState()?.observe(this) { state ->
            onTypeStateChanged(state)
        }
    }

    override fun onCreate() {
        super.onCreate()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing the observer first stops further updateLaneLine calls before the view is
        // cleared and dropped.
        laneLineVM?.getLaneLineItems()?.removeObserver(laneLineDataObserver)
        laneView?.clearCache()
        laneView = null
    }

    override fun onSizeChanged2(w: Int, h: Int) {
        if (LogModule.PRO_NAV.isEnabled()) LogModule.PRO_NAV.log(tag, "onSizeChange===")
        // A size change redraws the cached lane items on the resized view.
        updateLaneLine(curLineItems)
    }
}
