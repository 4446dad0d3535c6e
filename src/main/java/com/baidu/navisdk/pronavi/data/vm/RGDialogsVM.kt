package com.baidu.navisdk.pronavi.data.vm

import com.baidu.navisdk.framework.lifecycle.SafeMutableLiveData
import com.baidu.navisdk.pronavi.base.RGBaseVM
import com.baidu.navisdk.pronavi.data.model.RGDialogsM

class RGDialogsVM : RGBaseVM() {

    // Resolved once, on first access, from the model held by the UI context.
    val hideAllDialogs: SafeMutableLiveData<Boolean>? by lazy {
        // If the UI view model or the model is missing on first access, null is cached for good.
        uiContext?.getModel(RGDialogsM::class.java)?.hideAllDialog
    }
}
