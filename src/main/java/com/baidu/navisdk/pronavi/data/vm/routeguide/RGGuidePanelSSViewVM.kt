package com.baidu.navisdk.pronavi.data.vm.routeguide

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.baidu.navisdk.pronavi.base.RGBaseVM
import com.baidu.navisdk.pronavi.data.vm.routeguide.classic.RGMultiGuidePanelShowModel

/**
 * The small-screen guide panel's data: the classic panel's show model of the route-guide view
 * model, shown plain (show type 1).
 */
class RGGuidePanelSSViewVM : RGBaseVM() {

    private val liveData = MediatorLiveData<RGMultiGuidePanelShowModel>()

    fun getLiveData(): LiveData<RGMultiGuidePanelShowModel> = liveData

    override fun onCreate() {
        super.onCreate()
        getUiContext()?.getViewModel(RGRouteGuideViewVM::class.java)?.let { routeGuideVM ->
            liveData.addSource(routeGuideVM.guideViewLiveData) {
                liveData.value = RGMultiGuidePanelShowModel(1, it)
            }
        }
    }
}
