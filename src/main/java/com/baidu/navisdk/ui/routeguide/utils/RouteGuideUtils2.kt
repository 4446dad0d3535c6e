/*
 * Groups stateless route-guidance helpers for plate index formatting, plate lookup by vehicle
 * type, screen orientation, action dispatch and dimension lookup. Both orientation functions
 * return 0 while MultiMapSizeUtil is active. Otherwise getScreenOrientation reads only the common
 * settings, whereas resolveScreenOrientation prefers the guide page's settings model.
 */
package com.baidu.navisdk.ui.routeguide.utils

import androidx.annotation.DimenRes
import com.baidu.navisdk.NaviPlateHelper
import com.baidu.navisdk.apicenter.ApiResult
import com.baidu.navisdk.comapi.setting.BNCommSettingManager
import com.baidu.navisdk.comapi.setting.SettingParams
import com.baidu.navisdk.module.motorbike.MotorbikeUtils
import com.baidu.navisdk.module.routeresult.logic.plate.PlateManager
import com.baidu.navisdk.module.trucknavi.TruckNaviUtils
import com.baidu.navisdk.pronavi.data.model.RGSettingsM
import com.baidu.navisdk.pronavi.logic.base.RGBaseLogicContext
import com.baidu.navisdk.pronavi.util.MultiMapSizeUtil
import com.baidu.navisdk.ui.routeguide.RouteGuideManager
import com.baidu.navisdk.util.common.LogModule
import com.baidu.navisdk.util.jar.JarUtils

object RouteGuideUtils2 {

    fun formatIndex(plateFrom: Int): String {
        // Codes 2 and 3 shift down by one, 0 and 1 both map to 0, and any other value passes
        // through, so formatIndex(3) gives "2" and formatIndex(5) gives "5".
        val plate = when (plateFrom) {
            2 -> 1
            3 -> 2
            0, 1 -> 0
            else -> {
                plateFrom
            }
        }

        return "$plate"
    }

    @SettingParams.ScreenOrientation
    fun getScreenOrientation(): Int {
        if (MultiMapSizeUtil.isActive()) {
            return 0
        }

        return BNCommSettingManager.getInstance().screenOrientationMode
    }

    @JvmOverloads
    fun dispatchFull(rgLogicContext: RGBaseLogicContext?, logicName: String, action: Int, payload: Any? = null, arg1: Any? = null, arg2: Any? = null): ApiResult? {
        // Returns null without dispatching when the context is null; @JvmOverloads lets Java
        // callers omit the trailing optional arguments.
        return rgLogicContext?.dispatch(logicName, action, payload, arg1, arg2)
    }

    fun resolvePlate(selectType: Int, plateFrom: Int): String? {
        val logModule = LogModule.PRO_NAV
        if (logModule.isEnabled()) {
            logModule.e("RGInnerUtil", "getPlate:$selectType, $plateFrom ")
        }

        var localPlate: String? = null

        // 1: car, 2: motorbike, 3: truck
        when (selectType) {
            // For a car, plate source 1 takes the plate from PlateManager and any other source
            // uses NaviPlateHelper; an unknown vehicle type leaves the result null.
            1 -> {
                if (plateFrom == 1) {
                    localPlate = PlateManager.get().select(1).getPlate(1)
                } else {
                    localPlate = NaviPlateHelper.getPlate(true)
                }
            }
            2 -> localPlate = MotorbikeUtils.getPlate()
            3 -> localPlate = TruckNaviUtils.getPlate()
        }


        return localPlate
    }

    @SettingParams.ScreenOrientation
    fun resolveScreenOrientation(): Int {
        if (MultiMapSizeUtil.isActive()) {
            return 0
        }

        // A null at any link of this chain, such as a missing page context or an unset orientation
        // value, falls back to the stored setting below.
        var localOrientation = RouteGuideManager.getInstance()?.pageContext?.getModel(RGSettingsM::class.java)?.orientationMode?.value

        if (localOrientation == null) {
            localOrientation = BNCommSettingManager.getInstance().screenOrientationMode
        }

        return localOrientation
    }

    /**
     * Reads the dimension as whole pixels through the JarUtils resources, then widens it to Float.
     */
    fun getPixelOffset(@DimenRes dimen: Int)= JarUtils.getResources().getDimensionPixelOffset(dimen).toFloat()
}
