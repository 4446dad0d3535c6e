/*
 * Shows lane guidance for the iCar layout through the base 3D lane component. It creates an
 * IcarLaneLineView once and registers itself as that view's size-change listener. When the lane
 * item list changes, the view is redrawn only if the list is non-empty and the view model reports
 * lanes as shown.
 */
package com.baidu.navisdk.pronavi.icar.ui.lane

import android.view.View
import com.baidu.navisdk.embed.R
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.pronavi.ui.lane.RG3DLaneComponent
import com.baidu.navisdk.pronavi.ui.lane.RG3DLaneLineView
import com.baidu.navisdk.util.common.LogModule
import java.util.ArrayList

class RGICarLaneComponent(context: RGUiContext) : RG3DLaneComponent(context), RG3DLaneLineView.OnSizeChangedListener {

    /**
     * Container that holds the view returned by onContentViewCreate.
     */
    override fun containerId(): Int = R.id.bnav_icar_lane_container

    override fun initLiveData() {
        // Only lane updates are observed; the redraw pulls its line data from getLaneLineData().
        laneLineVM?.getLaneLineItems()?.observe(this, laneLineDataObserver)
    }

    override fun updateLaneLine(lineItems: ArrayList<Int>?) {
        if (LogModule.PRO_NAV.isLoggable()) LogModule.PRO_NAV.printLog(tag, "updateLaneLine: lineItems size: ${lineItems?.size}, isLaneShow:${laneLineVM?.isLaneShow()}")
        // A null or empty list is only logged and laneView is not touched, so lanes drawn earlier
        // stay on screen.
        if (lineItems != null && lineItems.size > 0) {
            if (laneLineVM?.isLaneShow() == true) {
                //绘制车道
                val laneData = laneLineVM?.getLaneLineData()?.value
                laneView?.updateLaneLines(lineItems, laneData)
            }
        } else {
            if (LogModule.PRO_NAV.isLoggable()) LogModule.PRO_NAV.printLog(tag, "updateLaneLine: lineItems size is 0")
        }
    }

    override fun onContentViewCreate(orientation: Int, parentModuleContentView: View?): View? {
        // The view is made once and reused on later content-view calls, so it keeps its state; it
        // holds the application context, not an activity.
        if (laneView == null) {
            laneView = IcarLaneLineView(context.getApplicationContext())
            laneView?.mOnSizeChangeCallback = this
        }
        return laneView as RG3DLaneLineView
    }

    override fun getFuncName(): String {
        return "ICarLaneView"
    }
}
