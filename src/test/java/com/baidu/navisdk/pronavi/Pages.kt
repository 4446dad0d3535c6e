package com.baidu.navisdk.pronavi

import android.os.Looper
import androidx.activity.ComponentActivity
import com.baidu.navisdk.comapi.routeguide.BNRouteGuider
import com.baidu.navisdk.module.pronavi.model.BNavigatorModel
import com.baidu.navisdk.pronavi.page.RGAbsPage
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.ui.routeguide.RouteGuideManager
import com.baidu.navisdk.uiframe.UiModule
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Opens the guidance page as the route-guide manager builds it: in a host activity that shows the
 * page's view and then starts and resumes (the page follows). Close with controller.pause().stop().destroy().
 */
object Pages {

    fun car() = BNavigatorModel(1, false)
    fun motor() = BNavigatorModel(2, false)
    fun truck() = BNavigatorModel(3, false)
    fun newEnergy() = BNavigatorModel(1, true)

    fun open(model: BNavigatorModel): ActivityController<ComponentActivity> {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).create()
        val activity = controller.get()
        activity.setContentView(RouteGuideManager.getInstance().onCreate(activity, model))
        return controller.start().resume().visible()
    }

    /** The running page and its main UI context (components by func name, view models, the logic frame's services). */
    fun page(): RGAbsPage = RouteGuideManager.getInstance().page

    fun uiContext(): RGUiContext = page().getMainUiContext()!!

    /** The page's component registered under its func name. */
    fun component(name: String): UiModule<*> = uiContext().getApiCenter().getComponent(name) as UiModule<*>

    /** An api call to the page's component registered under name, with its positional parameters. */
    fun call(name: String, api: Int, vararg params: Any?) =
        uiContext().getApiCenter().target(name).api(api).apply { params.forEach { addParam(it) } }.call()

    /** The guidance engine sends a route-guide message; the main looper runs until it is handled. */
    fun send(what: Int, arg1: Int = 0, arg2: Int = 0, obj: Any? = null) {
        BNRouteGuider.getInstance().sendRouteGuideMsg(what, arg1, arg2, obj)
        idle()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
