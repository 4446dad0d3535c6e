/*
 * Shows a mock guide view when RGMockGuideSwitch allows it. The view is parented to the container
 * view captured in onContainerViewCreate. Orientation and day/night style changes are forwarded to
 * the view while it exists. Entering ArriveDest or IndoorPark resets RouteDemoViewModel, and
 * destroying the component disposes the view.
 */
package com.baidu.navisdk.pronavi.ui.mock

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.baidu.navisdk.pronavi.data.vm.RouteDemoViewModel
import com.baidu.navisdk.pronavi.ui.base.RGUiComponent
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.ui.routeguide.mapmode.subview.RGMockGuideView
import com.baidu.navisdk.util.common.RGMockGuideSwitch

class RGMockGuideComponent(context: RGUiContext) : RGUiComponent<RGUiContext>(context) {

    override fun getFuncName(): String = "RGMockGuideComponent"

    /**
     * Registers only the "onCreate" trigger.
     */
    override fun initTriggers(): Array<String> = arrayOf("onCreate")

    private var mockGuideView: RGMockGuideView? = null

    override fun onContainerViewCreate(containerId: Int, parentModuleContentView: View?): ViewGroup? {
        // Stored before the super call; it is null if the parent is not a ViewGroup. The mock view
        // is built with this value and it is passed again on orientation changes.
        moduleContentView = parentModuleContentView as? ViewGroup
        return super.onContainerViewCreate(containerId, parentModuleContentView)
    }

    override fun onCreate() {
        super.onCreate()
        showMockGuideView()
    }

    override fun onConfigurationChanged(configuration: Configuration?) {
        super.onConfigurationChanged(configuration)
        // A null configuration falls back to orientation 1.
        mockGuideView?.orientationChanged(moduleContentView, configuration?.orientation ?: 1)
    }

    override fun onUpdateStyle(isDayStyle: Boolean) {
        super.onUpdateStyle(isDayStyle)
        mockGuideView?.updateStyle(isDayStyle)
    }

    private fun showMockGuideView() {
        if (RGMockGuideSwitch.isShowMockGuide()) {
            // The view is created once and reused on later calls. When the switch is off, the
            // reference is cleared, so style and orientation updates are skipped.
            if (mockGuideView == null) {
                mockGuideView = RGMockGuideView(context, moduleContentView, false)
            }
            mockGuideView?.show()
        } else {
            mockGuideView = null
        }
    }

    override fun onEnterFSM(orgState: String?, destState: String?, params: Bundle?) {
        super.onEnterFSM(orgState, destState, params)
        // Only these two destination states reset the demo view model; other transitions leave it
        // alone.
        if (destState == "ArriveDest" || destState == "IndoorPark") {
            context.getViewModel(RouteDemoViewModel::class.java)?.reset()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mockGuideView?.let {
            // The view is disposed before its reference is cleared, so later callbacks find null
            // and do nothing.
            it.dispose()
            mockGuideView = null
        }
    }


}
