package com.baidu.navisdk.pronavi.base

import android.view.View
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.pronavi.ui.base.RGUiFrame
import com.baidu.navisdk.pronavi.ui.sdk.RGSDKViewChangeComponent

/**
 * The main UI frame of the guidance page: its components are built in the page's container view on
 * "onCreate" once the frame is created. initCommonModule adds the components every vehicle type shows;
 * a vehicle's frame adds its own after them.
 */
open class RGDefaultBaseUiFrame(name: String, context: RGUiContext, ownerView: View?) :
    RGUiFrame<RGUiContext>(name, context, ownerView, true) {

    open fun initCommonModule() {
        addComponent(RGSDKViewChangeComponent(uiContext))
        // the common components of issue 23 (guide panel, lanes, bottom bar, ...) are added here
    }

    override fun onCreate() {
        super.onCreate()
        refreshModules(uiContext.getOrientation(), "onCreate", "normal")
    }
}
