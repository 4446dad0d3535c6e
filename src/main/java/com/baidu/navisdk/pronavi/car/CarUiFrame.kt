package com.baidu.navisdk.pronavi.car

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.baidu.navisdk.framework.data.DataCenter
import com.baidu.navisdk.module.pronavi.model.NavigatorModel
import com.baidu.navisdk.pageframe.store.i.VMStore
import com.baidu.navisdk.pronavi.base.logic.RGBaseLogicFrame
import com.baidu.navisdk.pronavi.base.StyleAdapterWrapper
import com.baidu.navisdk.pronavi.smallscreen.flipdevice.FlipDeviceHandler
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.pronavi.util.MultiMapSizeUtil
import com.baidu.navisdk.ui.adapter.ElementViewAdapter
import com.baidu.navisdk.ui.routeguide.fsm.RouteGuideFSM
import com.baidu.platform.comapi.map.MapController
import com.baidu.navisdk.ui.routeguide.subview.OnRGSubViewListener

/**
 * The context of a car guidance frame shown on another screen (the flip device's outer screen, whose
 * context RGSmallScreenUiContext is): the car page's context with its host (the activity), a map mode
 * flag that a named map mode sets, and what its frame sets it up with (the style adapter, the state
 * machine, the map controller, the device handler and the element view adapter). It has no view-angle
 * controller.
 */
open class CarUiFrame(
    activity: Activity,
    dataCenter: DataCenter,
    navigatorModel: NavigatorModel?,
    subViewListener: OnRGSubViewListener?,
    storeDelegate: VMStore<*>,
    rgContainerView: ViewGroup?,
    logicFrame: RGBaseLogicFrame?
) : CarUiContext(activity, dataCenter, navigatorModel, subViewListener, storeDelegate, rgContainerView, logicFrame) {

    /** The activity that hosts the frame. */
    val hostContext: Context?
        get() = activity

    private var mapModeFlag = 0

    fun getMapMode(): Int = mapModeFlag

    fun setMapMode(mapMode: Int) {
        mapModeFlag = mapMode
    }

    /** Applies a map mode by its name; false when not applied. */
    open fun applyMapMode(mapMode: String?): Boolean {
        return false
    }

    var styleAdapter: StyleAdapterWrapper? = null
        private set
    /** The style adapter setup gave, else the page's own. */
    override fun getUiAdapter(): StyleAdapterWrapper = styleAdapter ?: super.getUiAdapter()

    var fsm: RouteGuideFSM? = null
        private set
    final override var mapController: MapController? = null
        private set
    var deviceHandler: FlipDeviceHandler? = null
        private set
    var elementViewAdapter: ElementViewAdapter? = null
        private set

    /** Whether the page runs in car mode (on a car machine's screen). */
    val isCarMode: Boolean
        get() = MultiMapSizeUtil.isICarMode()

    fun setup(
        styleAdapter: StyleAdapterWrapper,
        fsm: RouteGuideFSM,
        mapController: MapController,
        deviceHandler: FlipDeviceHandler,
        elementViewAdapter: ElementViewAdapter
    ) {
        this.styleAdapter = styleAdapter
        this.fsm = fsm
        this.mapController = mapController
        this.deviceHandler = deviceHandler
        this.elementViewAdapter = elementViewAdapter
    }

    /** The controller of the map's view angle; none on the small screen. */
    fun getViewAngle(): ViewAngleController? = null

    /** The map's current view angle (0: the default one). */
    fun getCurrentViewAngle(): Int = 0

    /** Sets the map's view angle for a root view. */
    interface ViewAngleController {
        fun setViewAngle(rootView: View?, angle: Int, context: RGUiContext, params: Bundle?)

        fun setViewAngleMode(rootView: View?, context: RGUiContext)

        /** Moves the map from view angle from to view angle to. */
        fun switchState(from: Int, to: Int, context: RGUiContext, params: Bundle?)
    }
}
