package com.baidu.navisdk.pronavi.logic.service

import android.app.Activity
import android.os.Looper
import com.baidu.navisdk.comapi.routeguide.BNRouteGuider
import com.baidu.navisdk.framework.data.DataCenter
import com.baidu.navisdk.module.pronavi.model.BNavigatorModel
import com.baidu.navisdk.pageframe.store.BNModelStore
import com.baidu.navisdk.pronavi.car.logic.RGCarLogicFrame
import com.baidu.navisdk.pronavi.logic.ProNaviLogicContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** A car guidance page's logic frame (RGCarLogicFrame) over a fresh context, started; the engine's messages reach its services once idled. */
class ServicePage {
    val context = ProNaviLogicContext(
        Robolectric.buildActivity(Activity::class.java).setup().get(), DataCenter.create(), BNModelStore(), false, BNavigatorModel()
    )
    val frame = RGCarLogicFrame(context).also { it.start() }

    fun send(what: Int, arg1: Int = 0, arg2: Int = 0, obj: Any? = null) {
        BNRouteGuider.getInstance().sendRouteGuideMsg(what, arg1, arg2, obj)
        idle()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun close() = frame.destroy()
}
