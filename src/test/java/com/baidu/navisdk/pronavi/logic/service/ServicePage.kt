package com.baidu.navisdk.pronavi.logic.service

import android.os.Looper
import com.baidu.navisdk.comapi.routeguide.BNRouteGuider
import com.baidu.navisdk.module.pronavi.model.BNavigatorModel
import com.baidu.navisdk.pronavi.PageFrames
import org.robolectric.Shadows.shadowOf

/** A car guidance page's logic frame as the page builds it (PageFrames), started; the engine's messages reach its services once idled. */
class ServicePage {
    val frame = PageFrames.start(BNavigatorModel())
    val context = frame.getContext()

    fun send(what: Int, arg1: Int = 0, arg2: Int = 0, obj: Any? = null) {
        BNRouteGuider.getInstance().sendRouteGuideMsg(what, arg1, arg2, obj)
        idle()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun close() = frame.destroy()
}
