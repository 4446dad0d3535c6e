/*
 * Exposes the guide panel's mode from the route-guide model as LiveData, and passes orientation
 * changes to a route-guide service looked up from the UI context in onCreate.
 */
package com.baidu.navisdk.pronavi.data.vm.routeguide

import androidx.lifecycle.LiveData
import com.baidu.navisdk.pronavi.base.RGBaseVM
import com.baidu.navisdk.pronavi.data.model.RGRouteGuideM
import com.baidu.navisdk.pronavi.logic.service.guidepanel.IRGRouteGuideService
import com.baidu.navisdk.pronavi.logic.service.guidepanel.RGRouteGuideService

class RGGuidePanelModeViewVM : RGBaseVM() {

    private var routeGuideService: IRGRouteGuideService? = null

    fun onChangeOrientation(orientation: Int) {
        // The change is dropped silently before onCreate, or when the lookup returned null.
        routeGuideService?.onChangeOrientation(orientation)
    }

    override fun onCreate() {
        super.onCreate()

        routeGuideService =
            (uiContext?.getService("RGRouteGuideService") as RGRouteGuideService<*>?)
    }


    fun getCurGuidePanelMode(): Int {
        // Falls back to 1 while the LiveData holds no value yet.
        return getGuidePanelMode().value ?: 1
    }


    /** The guide panel's current mode, as the route-guide model sets it (none until set). */
    fun getCurrentTypeState(): LiveData<Int> = getGuidePanelMode()

    /**
     * Resolved once, on first access; the !! calls throw if uiContext or the model is absent at
     * that moment.
     */
    private val guidePanelModeDelegate = lazy {
        val pageContext = uiContext!!
        val model = pageContext.getModel(RGRouteGuideM::class.java)!!
        model.getGuidePanelMode()
    }

    fun getGuidePanelMode(): LiveData<Int> {
        return guidePanelModeDelegate.value
    }


}
