package com.baidu.navisdk.pronavi.car

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import com.baidu.navisdk.framework.data.DataCenter
import com.baidu.navisdk.module.pronavi.model.NavigatorModel
import com.baidu.navisdk.pageframe.store.i.VMStore
import com.baidu.navisdk.pronavi.base.logic.RGBaseLogicFrame
import com.baidu.navisdk.pronavi.smallscreen.uiframe.RGSmallScreenUiContext
import com.baidu.navisdk.ui.routeguide.subview.OnRGSubViewListener

/**
 * The context of a car guidance frame shown on another screen: the small-screen context with its host
 * (the activity) and a map mode flag that a named map mode sets.
 */
open class CarUiFrame(
    activity: Activity,
    dataCenter: DataCenter,
    navigatorModel: NavigatorModel?,
    subViewListener: OnRGSubViewListener?,
    storeDelegate: VMStore<*>,
    rgContainerView: ViewGroup?,
    logicFrame: RGBaseLogicFrame?
) : RGSmallScreenUiContext(activity, dataCenter, navigatorModel, subViewListener, storeDelegate, rgContainerView, logicFrame) {

    /** The activity that hosts the frame. */
    val hostContext: Context?
        get() = activity

    private var mapModeFlag = 0

    fun getMapMode(): Int = mapModeFlag

    fun setMapMode(mapMode: Int) {
        mapModeFlag = mapMode
    }

    /** Applies a map mode by its name; false when not applied. */
    open fun applyMapMode(mapMode: String?): Boolean {
        return false
    }
}
