package com.baidu.navisdk.pronavi

import androidx.activity.ComponentActivity
import com.baidu.navisdk.module.pronavi.model.BNavigatorModel
import com.baidu.navisdk.pronavi.page.RGAbsPage
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.ui.routeguide.RouteGuideManager
import org.robolectric.Robolectric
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
}
