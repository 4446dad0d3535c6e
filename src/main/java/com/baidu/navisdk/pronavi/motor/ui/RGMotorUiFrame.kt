package com.baidu.navisdk.pronavi.motor.ui

import android.view.View
import com.baidu.navisdk.pronavi.base.RGDefaultBaseUiFrame
import com.baidu.navisdk.pronavi.motor.MotorUiContext

/**
 * The main UI frame of the motorbike guidance page: the common components, then the motorbike's own.
 */
class RGMotorUiFrame(context: MotorUiContext, ownerView: View?) : RGDefaultBaseUiFrame("RGMotorUi", context, ownerView) {

    override fun initCommonModule() {
        super.initCommonModule()
        // the motorbike's own components are added here
    }
}
