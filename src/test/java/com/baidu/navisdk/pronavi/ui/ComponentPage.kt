package com.baidu.navisdk.pronavi.ui

import android.app.Activity
import android.os.Looper
import android.widget.FrameLayout
import com.baidu.navisdk.comapi.routeguide.BNRouteGuider
import com.baidu.navisdk.framework.data.DataCenter
import com.baidu.navisdk.module.pronavi.model.BNavigatorModel
import com.baidu.navisdk.pageframe.store.BNModelStore
import com.baidu.navisdk.pronavi.PageFrames
import com.baidu.navisdk.pronavi.base.logic.RGBaseLogicFrame
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.pronavi.ui.base.RGUiFrame
import com.baidu.navisdk.uiframe.UiModule
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * A car guidance page's two halves for component tests: the started logic frame (its services get
 * the engine's messages) and a UI frame over the same model store, whose context finds the logic
 * frame's services; components added before start() are built on "onCreate", created and resumed.
 */
class ComponentPage(vararg components: (RGUiContext) -> UiModule<*>) {
    val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    val store = BNModelStore()
    val logicFrame: RGBaseLogicFrame = PageFrames.start(BNavigatorModel(1, false), store)
    val uiContext = RGUiContext(activity, DataCenter.create(), store).also { it.logicFrame = logicFrame }
    val root = FrameLayout(activity).also { activity.setContentView(it) }
    val frame = object : RGUiFrame<RGUiContext>("RGTestUiFrame", uiContext, root, true) {
        override fun onCreate() {
            super.onCreate()
            refreshModules(uiContext.getOrientation(), "onCreate")
        }
    }
    val modules: List<UiModule<*>> = components.map { it(uiContext).also(frame::addComponent) }

    fun start(): ComponentPage {
        frame.create()
        frame.start()
        frame.resume()
        return this
    }

    /** The guidance engine sends a route-guide message; the main looper runs until it is handled. */
    fun send(what: Int, arg1: Int = 0, arg2: Int = 0, obj: Any? = null) {
        BNRouteGuider.getInstance().sendRouteGuideMsg(what, arg1, arg2, obj)
        idle()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** An api call to the component registered under name, with its positional parameters. */
    fun call(name: String, api: Int, vararg params: Any?) =
        uiContext.getApiCenter().target(name).api(api).apply { params.forEach { addParam(it) } }.call()

    fun destroy() {
        frame.destroy()
        logicFrame.destroy()
    }
}
