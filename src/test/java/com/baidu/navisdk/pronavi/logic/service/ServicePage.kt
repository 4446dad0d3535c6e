package com.baidu.navisdk.pronavi.logic.service

import android.app.Activity
import android.os.Looper
import com.baidu.navisdk.comapi.routeguide.BNRouteGuider
import com.baidu.navisdk.framework.data.DataCenter
import com.baidu.navisdk.logicframe.LogicService
import com.baidu.navisdk.module.pronavi.model.BNavigatorModel
import com.baidu.navisdk.pageframe.logic.BNLogicFrame
import com.baidu.navisdk.pageframe.store.BNModelStore
import com.baidu.navisdk.pronavi.logic.ProNaviLogicContext
import com.baidu.navisdk.pronavi.logic.base.RGBaseLogicContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** A guidance page's logic frame over a fresh context with the given services registered, started; the engine's messages reach them once idled. */
class ServicePage(vararg services: (RGBaseLogicContext) -> LogicService<RGBaseLogicContext>) {
    val context = ProNaviLogicContext(
        Robolectric.buildActivity(Activity::class.java).setup().get(), DataCenter.create(), BNModelStore(), false, BNavigatorModel()
    )
    val frame = object : BNLogicFrame<RGBaseLogicContext>(context) {
        override fun initFunc() {}
        override fun initService() {
            services.forEach { registerService(it(context)) }
        }
    }.also { it.start() }

    fun send(what: Int, arg1: Int = 0, arg2: Int = 0, obj: Any? = null) {
        BNRouteGuider.getInstance().sendRouteGuideMsg(what, arg1, arg2, obj)
        idle()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun close() = frame.destroy()
}
