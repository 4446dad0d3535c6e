/*
 * Routes UGC report requests between a native report component and a Talos panel component, both
 * looked up by name among this group's children in onCreate. Whether the Talos path is used is
 * fixed once in onCreate; until then it is false, so earlier calls reach only the native
 * component. Hide and destroy requests close the Talos panel first and then go to the native
 * component. Show requests go through showUgcReport, and ids not handled here fall through to the
 * base group.
 */
package com.baidu.navisdk.pronavi.ui.ugc

import android.view.View
import android.view.ViewGroup
import com.baidu.navisdk.apicenter.Api
import com.baidu.navisdk.apicenter.Result
import com.baidu.navisdk.NavFeatureSwitch
import com.baidu.navisdk.module.cloudconfig.CloudConfig
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.pronavi.ui.base.RGUiModuleGroup
import com.baidu.navisdk.ugc.replenishdetails.ReplenishDetailsManager
import com.baidu.navisdk.ugc.utils.AudioFocusHelper
import com.baidu.navisdk.ui.routeguide.mapmode.subview.RGMMUgcViewController
import com.baidu.navisdk.util.common.LogModule
import com.baidu.navisdk.util.statistic.userop.UserOpStatistics

class RGUgcGroupComponent(uiContext: RGUiContext) : RGUiModuleGroup<RGUiContext>(uiContext) {

    private var mNaUgcComponent: RGUgcComponent? = null
    private var mTalosUgcComponent: RGUgcReportPanelTalosComponent? = null
    private var isUseTalos = false

    override fun getFuncName(): String {
        return "RGUgcGroupComponent"
    }

    /**
     * Returns the native component's result for hide, destroy and the visibility query when Talos
     * is off. With Talos on, the visibility query returns the Talos component's result, and show
     * and reset return null.
     */
    override fun execute(api: Api): Result? {
        return when (api.id) {
            10002 -> {
                showUgcReport(api.getInt("paramA"), api.getBoolean("paramB"))
                null
            }
            // 隐藏UGC上报
            10003 -> {
                if (isUseTalos) {
                    // 12: 隐藏Talos面板
                    mTalosUgcComponent?.execute(Api.obtain().find(12))
                }
                // The Talos panel is closed with id 12, but the value returned comes only from the
                // native component.
                mNaUgcComponent?.execute(Api.obtain().find(10003))
            }
            10012 -> {
                RGMMUgcViewController.resetUgcState()
                null
            }
            // 销毁UGC
            10008 -> {
                if (isUseTalos) {
                    mTalosUgcComponent?.execute(Api.obtain().find(12))
                }
                mNaUgcComponent?.execute(Api.obtain().find(10008))
            }
            // UGC上报是否可见
            10001 -> {
                // Visibility is asked of one side only, chosen by isUseTalos, unlike hide and
                // destroy, which reach both.
                if (isUseTalos) {
                    mTalosUgcComponent?.execute(Api.obtain().find(10001))
                } else {
                    mNaUgcComponent?.execute(Api.obtain().find(10001))
                }
            }
            else -> {
                super.execute(api)
            }
        }
    }


    /**
     * 显示UGC上报面板
     *
     * @param comeFrom 来源
     * @param isFromSetting 是否从设置页打开
     */
    private fun showUgcReport(comeFrom: Int, isFromSetting: Boolean) {

        if (LogModule.PRO_NAV.isEnabled()) {
            LogModule.PRO_NAV.log(
                tag, "showUgcReport comeFrom:" + comeFrom + ", " + isFromSetting + ", isTalos:" + isUseTalos + " "
            )
        }

        // The native panel opens when Talos is off or when isShowEventVerifyPanel(2) is true. For
        // example, Talos on with that check true still goes native.
        if(!isUseTalos || ReplenishDetailsManager.getInstance().isShowEventVerifyPanel(2)){
            if (LogModule.PRO_NAV.isEnabled()) {
                LogModule.PRO_NAV.log(tag, "showUgcReport: isShowEventVerifyPanel || isUseTalos:$isUseTalos" )
            }
            mNaUgcComponent?.execute(Api.obtain().find(10005).setA(comeFrom).setB(isFromSetting))
            return
        }

        // Past the first branch isUseTalos is always true, so the choice depends only on
        // hasSupplyDetail(2). If it is true, the supply detail opens in Talos with its params or
        // in the native panel, and the statistic is recorded either way; if not, the Talos panel
        // opens with "report".
        if(ReplenishDetailsManager.getInstance().hasSupplyDetail(2)&& isUseTalos){
            if (LogModule.PRO_NAV.isEnabled()) {
                LogModule.PRO_NAV.log(tag, "showUgcReport: " + ReplenishDetailsManager.getInstance().isUseTalosSupplyDetail())
            }
            if(ReplenishDetailsManager.getInstance().isUseTalosSupplyDetail()){
                mTalosUgcComponent?.execute(Api.obtain().find(11)
                    .setA("supply_detail").setB(ReplenishDetailsManager.getInstance().getTalosSupplyDetailParams()))
            }else{
                mNaUgcComponent?.execute(Api.obtain().find(10005).setA(comeFrom).setB(isFromSetting))
            }
            UserOpStatistics.getInstance().add("8.8.1.5",AudioFocusHelper.getVehicleType(),"2", "" + ReplenishDetailsManager.getInstance().getSupplyDetailType())
        }else if ( isUseTalos) {
            mTalosUgcComponent?.execute(Api.obtain().find(11)
                .setA("report"))
        }

    }

    /**
     * Returns the parent's view itself when it is a ViewGroup and null otherwise, so this group
     * inflates no layout of its own.
     */
    override fun onContentViewCreate(orientation: Int, parentModuleContentView: View?): View? {
        return parentModuleContentView as? ViewGroup
    }

    override fun onCreate() {
        super.onCreate()
        RGMMUgcViewController.initUgcParamConfig()
        mNaUgcComponent = findComponent<RGUgcComponent>("RGUgcComponent")
        mTalosUgcComponent = findComponent<RGUgcReportPanelTalosComponent>("RGUgcReportPanelTalosComponent")
        // Talos stays off when the Talos child was not found, even with the cloud switch on, so
        // the Talos branches are taken only when that component exists.
        isUseTalos = CloudConfig.getInstance().ugcTalosConfig.enable && mTalosUgcComponent != null
        if (LogModule.PRO_NAV.isEnabled()) {
            NavFeatureSwitch.logStatus()
            LogModule.PRO_NAV.log(tag, "onCreate: " + isUseTalos + ", " + CloudConfig.getInstance().ugcTalosConfig.enable + ", " + mTalosUgcComponent)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // An exception from uninitUgcParamConfig is logged and swallowed, so teardown completes
        // after super.onDestroy has run.
        try {
            RGMMUgcViewController.uninitUgcParamConfig()
        } catch (e: Exception) {
            LogModule.PRO_NAV.logError("uninitUgcParamConfig err :" + e.localizedMessage)
        }
    }
}
