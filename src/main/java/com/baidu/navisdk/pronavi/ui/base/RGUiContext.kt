package com.baidu.navisdk.pronavi.ui.base

import android.app.Activity
import android.content.res.Configuration
import com.baidu.navisdk.framework.data.DataCenter
import com.baidu.navisdk.pageframe.store.BNModelStore
import com.baidu.navisdk.pageframe.ui.BNStoreUiContext
import com.baidu.navisdk.pronavi.base.RGBaseVM

/**
 * The route-guide page's UI context: the page's activity and orientation, its models by class
 * (from the page's model store) and its view models by class, one of each, made on first request
 * for this context.
 */
open class RGUiContext(
    activity: Activity,
    dataCenter: DataCenter,
    modelStore: BNModelStore
) : BNStoreUiContext(activity, "RGUiContext", dataCenter, modelStore) {

    private val viewModels = HashMap<Class<*>, RGBaseVM>()

    /**
     * The view model of vmClass for this page: made with its no-argument constructor on the first
     * request, given this context, then created.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : RGBaseVM> getViewModel(vmClass: Class<T>): T {
        viewModels[vmClass]?.let { return it as T }
        val vm = vmClass.getDeclaredConstructor().newInstance()
        viewModels[vmClass] = vm
        vm.setVMContext(this)
        vm.onCreate()
        return vm
    }

    /** The activity's orientation (Configuration.ORIENTATION_*). */
    open fun getOrientation(): Int {
        return activity.resources.configuration.orientation
    }

    val isLandscape: Boolean
        get() = getOrientation() == Configuration.ORIENTATION_LANDSCAPE

    /** Lets go of the view models made for this context (each gets onDestroy). */
    open fun release() {
        val vms = ArrayList(viewModels.values)
        viewModels.clear()
        vms.forEach { it.onDestroy() }
    }
}
