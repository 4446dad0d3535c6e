package com.baidu.navisdk.pronavi.car.ui

import android.view.View
import com.baidu.navisdk.pronavi.base.RGDefaultBaseUiFrame
import com.baidu.navisdk.pronavi.car.CarUiContext

/**
 * The main UI frame of the car guidance page: the common components, then the car's own.
 */
class RGCarUiFrame(context: CarUiContext, ownerView: View?) : RGDefaultBaseUiFrame("RGCarUi", context, ownerView) {

    override fun initCommonModule() {
        super.initCommonModule()
        // the car's own components are added here
    }
}
