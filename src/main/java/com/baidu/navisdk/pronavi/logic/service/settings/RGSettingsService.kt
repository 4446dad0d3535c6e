/*
 * Feeds map mode and orientation settings into the shared RGSettingsM model. execute picks a
 * handler by API id, passes paramA to the model, and sends unknown ids to the base service.
 * updateSettingMapMode first writes modes 1 and 2 to the common setting manager. It then updates
 * the model with whatever mode it was given.
 */
package com.baidu.navisdk.pronavi.logic.service.settings

import com.baidu.navisdk.apicenter.Api
import com.baidu.navisdk.apicenter.Result
import com.baidu.navisdk.comapi.setting.BNCommSettingManager
import com.baidu.navisdk.pronavi.data.model.RGSettingsM
import com.baidu.navisdk.pronavi.logic.base.RGBaseLogicContext
import com.baidu.navisdk.pronavi.logic.base.RGBaseLogicService
import com.baidu.navisdk.util.common.LogModule

internal class RGSettingsService<C : RGBaseLogicContext>(context: C) :
    RGBaseLogicService<C>(context), IRGSettingService {

    private val settingsModel = context.getModel(RGSettingsM::class.java)

    override fun getFuncName(): String = "RGSettingsService"

    override protected fun onCreate() {
        super.onCreate()
    }

    /**
     * Both handled ids return null; any other id returns the base service's result.
     */
    override fun execute(api: Api): Result? {
        when (api.getId()) {
            528386 -> {
                settingsModel.updateMapMode(api.get<Int>("paramA"))
            }
            528385 -> {
                settingsModel.orientationMode.value = api.get<Int>("paramA")
            }
            else -> {
                return super.execute(api)
            }
        }
        return null
    }

    override fun updateSettingMapMode(mapMode: Int) {
        if (LogModule.PRO_NAV.isEnabled()) {
            LogModule.PRO_NAV.e(TAG, "updateSettingMapMode: $mapMode")
        }
        // only map modes 1 and 2 are written to the common settings
        when (mapMode) {
            1 -> {
                BNCommSettingManager.getInstance()
                    .setMapMode(1)
            }
            2 -> {
                BNCommSettingManager.getInstance()
                    .setMapMode(2)
            }
        }
        // This runs for every mode, so a mode other than 1 or 2 still reaches the model without
        // being written to the common settings.
        settingsModel.updateMapMode(mapMode)
    }

}
