package com.baidu.navisdk.pronavi.logic.service.settings

/**
 * The settings service as the page calls it: the map mode the user picked.
 */
interface IRGSettingService {
    fun updateSettingMapMode(mapMode: Int)
}
