package com.baidu.navisdk.pronavi.newenergy.ui

import android.view.View
import com.baidu.navisdk.pronavi.base.RGDefaultBaseUiFrame
import com.baidu.navisdk.pronavi.newenergy.NewEnergyUiContext
import com.baidu.navisdk.pronavi.newenergy.ui.bucket.component.RGNewEnergyBucketModuleGroup
import com.baidu.navisdk.pronavi.newenergy.ui.bucket.component.RGNewEnergyLeftBuckComponent
import com.baidu.navisdk.pronavi.newenergy.ui.bucket.component.RGNewEnergyRightBuckComponent
import com.baidu.navisdk.pronavi.newenergy.ui.charge.RGChargeStationListTalosComponent

/**
 * The main UI frame of the new-energy car guidance page: the common components, then the new-energy car's own.
 */
class RGNewEnergyUiFrame(context: NewEnergyUiContext, ownerView: View?) : RGDefaultBaseUiFrame("RGNewEnergyUi", context, ownerView) {

    override fun initCommonModule() {
        super.initCommonModule()
        // the new-energy car's own components are added here
        addComponent(RGNewEnergyBucketModuleGroup(uiContext as NewEnergyUiContext).apply {
            addModule(RGNewEnergyLeftBuckComponent(uiContext))
            addModule(RGNewEnergyRightBuckComponent(uiContext))
        })
        addComponent(RGChargeStationListTalosComponent(uiContext as NewEnergyUiContext))
    }
}
