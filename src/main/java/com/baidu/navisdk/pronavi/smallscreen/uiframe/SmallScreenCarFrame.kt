/*
 * Car UI frame for the small-screen view that passes its constructor arguments unchanged to
 * CarUiFrame. It changes two things: how a map-mode name becomes a flag for setMapMode, and how
 * orientation is read when the host context is missing.
 */
package com.baidu.navisdk.pronavi.smallscreen.uiframe

import android.app.Activity
import android.content.res.Configuration
import android.view.ViewGroup
import androidx.annotation.NonNull
import com.baidu.navisdk.framework.data.DataCenter
import com.baidu.navisdk.module.pronavi.model.NavigatorModel
import com.baidu.navisdk.pageframe.store.i.VMStore
import com.baidu.navisdk.pronavi.base.logic.RGBaseLogicFrame
import com.baidu.navisdk.pronavi.car.CarUiFrame
import com.baidu.navisdk.ui.routeguide.subview.OnRGSubViewListener

class SmallScreenCarFrame(
    @NonNull activity: Activity,
    @NonNull dataCenter: DataCenter,
    navigatorModel: NavigatorModel?,
    subViewListener: OnRGSubViewListener?,
    storeDelegate: VMStore<*>,
    rgContainerView: ViewGroup?,
    logicFrame: RGBaseLogicFrame?
) : CarUiFrame(
    activity,
    dataCenter,
    navigatorModel,
    subViewListener,
    storeDelegate,
    rgContainerView,
    logicFrame
) {

    private fun getMapModeFlag(mapMode: String?): Int {
        // The two listed mode names map to 4096; any other name or null maps to 0.
        return when (mapMode) {
            "拖动地图",
            "触碰地图" -> 4096
            else -> 0
        }
    }

    /**
     * 设置地图模式
     */
    override fun applyMapMode(mapMode: String?): Boolean {
        setMapMode(getMapModeFlag(mapMode))
        // Always reports success; an unknown mode is still applied, as flag 0.
        return true
    }

    override fun getOrientation(): Int {
        // Returns from the function as soon as the host configuration is present.
        hostContext?.resources?.configuration?.let { configuration ->
            return configuration.orientation
        }
        // When the host context, its resources or its configuration is null, landscape is assumed.
        return Configuration.ORIENTATION_LANDSCAPE
    }
}
