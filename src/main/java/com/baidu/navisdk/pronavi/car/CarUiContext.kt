package com.baidu.navisdk.pronavi.car

import android.app.Activity
import android.view.ViewGroup
import com.baidu.navisdk.framework.data.DataCenter
import com.baidu.navisdk.module.pronavi.model.NavigatorModel
import com.baidu.navisdk.pageframe.logic.BNLogicFrame
import com.baidu.navisdk.pageframe.store.data.BNBaseM
import com.baidu.navisdk.pageframe.store.i.VMStore
import com.baidu.navisdk.pronavi.base.logic.RGBaseLogicFrame
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.ui.routeguide.subview.OnRGSubViewListener

/**
 * The UI context of the car guidance page: the page's activity, the navigator model it guides, its sub
 * views' listener, the frame's own model store and the page's container view; the page's logic frame,
 * whose services the UI finds by name and whose models the UI reads.
 */
open class CarUiContext(
    activity: Activity,
    dataCenter: DataCenter,
    val navigatorModel: NavigatorModel?,
    val subViewListener: OnRGSubViewListener?,
    storeDelegate: VMStore<*>,
    val rgContainerView: ViewGroup?,
    logicFrame: RGBaseLogicFrame?
) : RGUiContext(activity, dataCenter, storeDelegate) {

    init {
        this.logicFrame = logicFrame
        setViewCallback(subViewListener)
    }

    /** The page's models are its logic frame's (its services set them); the frame's own store's without one. */
    override fun <T : BNBaseM> getModel(clazz: Class<T>): T =
        (logicFrame as? BNLogicFrame<*>)?.getData(clazz) ?: super.getModel(clazz)
}
