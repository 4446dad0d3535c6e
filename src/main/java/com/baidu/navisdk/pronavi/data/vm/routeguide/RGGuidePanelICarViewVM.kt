package com.baidu.navisdk.pronavi.data.vm.routeguide

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.baidu.navisdk.pronavi.base.RGBaseVM
import com.baidu.navisdk.pronavi.data.vm.routeguide.classic.RGMultiGuidePanelShowModel

/**
 * The iCar guide panel's data: the classic panel's show model of the route-guide view model, in
 * the page's orientation (landscape: with a border, show type 2); and whether the panel shows.
 */
class RGGuidePanelICarViewVM : RGBaseVM() {

    private val liveData = MediatorLiveData<RGMultiGuidePanelShowModel>()

    /** Whether the iCar guide panel shows, as its component last set it. */
    var isPanelShow = false

    fun getLiveData(): LiveData<RGMultiGuidePanelShowModel> = liveData

    override fun onCreate() {
        super.onCreate()
        val uiContext = getUiContext() ?: return
        uiContext.getViewModel(RGRouteGuideViewVM::class.java).let { routeGuideVM ->
            liveData.addSource(routeGuideVM.guideViewLiveData) {
                val orientation = uiContext.getOrientation()
                val showType = if (orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE) 2 else 1
                liveData.value = RGMultiGuidePanelShowModel(showType, it, orientation)
            }
        }
    }
}
