/*
 * Keeps the navigation map's display state in line with two observed sources: the map mode setting
 * in RGSettingsVM and the multi-map type state in RGMultiMapStateViewVM. A settings change goes
 * through handleMapModeChange and a multi-map change goes through handleMultiMapStateChange. Each
 * one either returns early, moves only the car logo offset, or calls refreshSettingsChange to
 * cache and apply the matching map state. Mode 1 pairs with "Car3D" and mode 2 with "North2D". Any
 * other mode value is ignored.
 */
package com.baidu.navisdk.pronavi.ui.mapmode

import com.baidu.navisdk.comapi.mapcontrol.BNMapController
import com.baidu.navisdk.pronavi.data.model.RGMultiMapStateM
import com.baidu.navisdk.pronavi.data.vm.RGMultiMapStateViewVM
import com.baidu.navisdk.pronavi.data.vm.RGSettingsVM
import com.baidu.navisdk.pronavi.logic.service.mutilmap.enums.MultiMapState
import com.baidu.navisdk.pronavi.ui.base.RGUiComponent
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.ui.routeguide.RouteGuideManager
import com.baidu.navisdk.ui.routeguide.fsm.RGStateCar3D
import com.baidu.navisdk.ui.routeguide.fsm.RGStateNorth2D
import com.baidu.navisdk.ui.routeguide.fsm.RouteGuideFSM
import com.baidu.navisdk.util.common.LogModule

class RGMapModeComponent(context: RGUiContext) : RGUiComponent<RGUiContext>(context) {

    override fun getFuncName(): String = "RGMapModeComponent"

    /**
     * Looked up once when the component is built. If it is null, the multi-map observer is never
     * registered and the 3D check in handleMapModeChange never blocks.
     */
    private val multiMapStateM: RGMultiMapStateViewVM? =
        context.getViewModel(RGMultiMapStateViewVM::class.java)

    override fun onCreate() {
        super.onCreate()
        // Both observers pass this component as owner, so their callbacks follow its lifecycle.
        context.getViewModel(RGSettingsVM::class.java)?.mapModeLiveData?.observe(this) { mapMode ->
            handleMapModeChange(mapMode)
        }
        // The map mode is read from RouteGuideManager when the callback fires, not taken from the
        // settings LiveData.
        multiMapStateM?.getCurrentTypeState()?.observe(this) { curState ->
            handleMultiMapStateChange(RouteGuideManager.getInstance().getMapMode(), curState)
        }
    }

    // 分屏状态，切换回非分屏状态考虑设置面板的修改处理
    // 车头向上和3d状态或者分屏状态下需要更新小车偏移量
    private fun handleMultiMapStateChange(
        mapMode: Int, curState: RGMultiMapStateM.MultiMapTypeState
    ) {
        if (LogModule.PRO_NAV.isDebugEnabled()) {
            LogModule.PRO_NAV.e(
                tag, "handleMultiMapStateChange: $mapMode, $curState"
            )
        }
        // 全览、周边搜索和动态图层状态下不处理
        if (context.isIn("Fullview")
            || context.isIn("NearbySearch") || context.isIn("DynamicLayer")
        ) {
            if (LogModule.PRO_NAV.isDebugEnabled()) {
                LogModule.PRO_NAV.e(
                    tag, "handleMultiMapStateChange cur fsm: " + RouteGuideFSM.getInstance().getCurrentState() +
                        ", " + RouteGuideFSM.getInstance().getCurrentGlassState()
                )
            }
            // While any of the three states is active, a multi-map change neither moves the offset
            // nor reapplies the setting.
            return
        }
        // 分屏状态更新偏移量
        if (curState.lastState == MultiMapState.SPLIT || curState.lastState == MultiMapState.D3) {
            // Only a change where both the last and current state are SPLIT or D3 just moves the
            // offset. For example, SPLIT to D3 updates the offset, while SPLIT to any other state
            // falls through to the refresh.
            if (curState.state == MultiMapState.SPLIT || curState.state == MultiMapState.D3) {
                updateCarLogoOffset(mapMode)
                return
            }
        }
        // Every other change, including entering SPLIT or D3 from another state, reapplies the map
        // mode setting.
        refreshSettingsChange(mapMode)
    }

    private fun handleMapModeChange(mapMode: Int) {
        if (LogModule.PRO_NAV.isDebugEnabled()) {
            LogModule.PRO_NAV.e(tag, "handleMapModeChange: $mapMode")
        }
        // A settings change is dropped while the multi-map view is in 3D, unless the glass state
        // is "Fullview". In that case it is still applied.
        if (RouteGuideFSM.getInstance().getCurrentGlassState() != "Fullview"
            && multiMapStateM?.is3DMapState() == true
        ) {
            return
        }
        refreshSettingsChange(mapMode)
    }

    /**
     * 刷新各种形态的设置变化
     */
    private fun refreshSettingsChange(mapMode: Int) {
        if (LogModule.PRO_NAV.isDebugEnabled()) {
            LogModule.PRO_NAV.e(tag+":", "refreshSettingsChange: mapMode = $mapMode")
        }
        // Both handled modes clear the user full-view flag and cache a state name before calling
        // applyCachedMapState.
        when (mapMode) {
            1 -> {
                RouteGuideFSM.getInstance().setFullViewByUser(false)
                RouteGuideFSM.getInstance().cacheBackMapState("Car3D")
                RouteGuideManager.getInstance().getMapModeHandler().applyCachedMapState()
            }

            2 -> {
                RouteGuideFSM.getInstance().setFullViewByUser(false)
                RouteGuideFSM.getInstance().cacheBackMapState("North2D")
                RouteGuideManager.getInstance().getMapModeHandler().applyCachedMapState()
            }

            else -> {}
        }
    }

    /**
     * 更新小车旋转中心点偏移量
     * @param mapMode
     */
    private fun updateCarLogoOffset(mapMode: Int) {
        if (LogModule.PRO_NAV.isDebugEnabled()) {
            LogModule.PRO_NAV.e(tag, "updateCarLogoOffset: $mapMode")
        }
        // Mode 1 takes the RGStateCar3D offset and mode 2 takes the RGStateNorth2D offset with
        // false. Any other mode yields null, so no offset is set.
        val xyOffset = when(mapMode) {
            1 -> {
                RGStateCar3D.getXYOffset()
            }
            2 -> {
                RGStateNorth2D.getXYOffset(false)
            }
            else -> {
                null
            }
        }
        if (xyOffset != null) {
            // Both pair values are asserted non-null before being passed, with true as the third
            // argument.
            BNMapController.getInstance().setCarLogoOffsetXY(xyOffset.first!!, xyOffset.second!!, true)
        }
    }
}
