package com.baidu.navisdk.pronavi.truck.ui

import android.view.View
import com.baidu.navisdk.pronavi.base.RGDefaultBaseUiFrame
import com.baidu.navisdk.pronavi.truck.TruckUiContext

/**
 * The main UI frame of the truck guidance page: the common components, then the truck's own.
 */
class RGTruckUiFrame(context: TruckUiContext, ownerView: View?) : RGDefaultBaseUiFrame("RGTruckUi", context, ownerView) {

    override fun initCommonModule() {
        super.initCommonModule()
        // the truck's own components are added here
    }
}
