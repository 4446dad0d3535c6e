/*
 * Works out whether the destination parking tip panel should be visible and publishes that, plus a
 * separate Tesla panel flag, as LiveData. onCreate calls addObserver, which attaches
 * parking-navigation state, remaining-stall route data, road grade and charge-station type as
 * sources of parkingTipIsShow. Each source either hides the panel or records state that
 * isNeedShowTipPanel reads later. showParkingTipPanel applies that check, skips data equal to the
 * last shown data, and then calls updateParkingTipIsShow. updateParkingTipIsShow writes both
 * visibility flags and clears the cached parking data on hide. uiContext is expected to be set
 * before onCreate runs.
 */
package com.baidu.navisdk.pronavi.data.vm

import androidx.lifecycle.MediatorLiveData
import com.baidu.navisdk.framework.lifecycle.SafeMutableLiveData
import com.baidu.navisdk.model.datastruct.destrec.DestParkingInfoData
import com.baidu.navisdk.pronavi.base.RGBaseVM
import com.baidu.navisdk.pronavi.data.ParkingTipShowData
import com.baidu.navisdk.pronavi.data.model.RGCurRoadM
import com.baidu.navisdk.pronavi.data.model.ParkViewModel
import com.baidu.navisdk.pronavi.newenergy.logic.data.vm.RGChargeStationViewVM
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.ui.routeguide.control.indoorpark.IndoorParkController
import com.baidu.navisdk.ui.routeguide.model.RGRemainStallModel
import com.baidu.navisdk.util.common.LogModule

class RGParkingTipVM : RGBaseVM() {

    /**
     * Last data that was shown, used to skip identical refreshes; it is cleared on hide so the
     * same data can be shown again later.
     */
    private var lastParkingInfoData: DestParkingInfoData? = null
    /**
     * Data currently shown; its showType decides which stall updates hide the tip and whether the
     * Tesla panel is shown.
     */
    private var parkingInfoData: DestParkingInfoData? = null
    /**
     * Follows ParkViewModel.parkShowing; while it is true, isNeedShowTipPanel returns false.
     */
    private var isInParkingNav = false
    /**
     * Last station type seen from RGChargeStationViewVM; during navigation, value 2 blocks
     * non-Tesla tips.
     */
    private var chargeStationType = 0

    companion object {
        private const val TAG = "RGParkingTipVM:"
    }

    val destParkingTipShowData = MediatorLiveData<ParkingTipShowData>()
    /**
     * Also acts as the host for every observed source; MediatorLiveData only observes its sources
     * while it has an active observer.
     */
    val parkingTipIsShow = MediatorLiveData<Boolean>()
    /**
     * Starts non-zero, so the grade gate allows tips until a real grade of 0 arrives.
     */
    private var curRoadGrade = 100

    override fun onCreate() {
        super.onCreate()
        addObserver()
    }

    override fun setVMContext(uiContext: RGUiContext?) {
        super.setVMContext(uiContext)
    }

    fun getDestParkingTipData(): DestParkingInfoData? {
        return parkingInfoData
    }

    /**
     * A value that was never set counts as hidden.
     */
    fun getIsShowPanel(): Boolean {
        return parkingTipIsShow.value ?: false
    }

    // 隐藏停车场tips
    fun hideParkingTipPanel() {
        // Skips the update and the clearing of cached data when the panel is already hidden.
        if(getIsShowPanel()) {
            if (LogModule.PRO_NAV.isDebug()) {
                LogModule.PRO_NAV.log(TAG, "hideParkingTipPanel")
            }
            updateParkingTipIsShow(false)
        }
    }

    // 特斯拉面板是否显示
    private val isShowTeslaPanelDelegate: Lazy<SafeMutableLiveData<Boolean>> = lazy(LazyThreadSafetyMode.NONE) {
        SafeMutableLiveData<Boolean>()
    }

    val isShowTeslaPanel: SafeMutableLiveData<Boolean>
        get() = isShowTeslaPanelDelegate.value

    /**
     * 目的地停车场信息变化
     * @param destParkingInfoData 目的地停车场信息
     */
    private fun showParkingTipPanel(destParkingInfoData: DestParkingInfoData?) {
        if(isNeedShowTipPanel(destParkingInfoData)) {
            // Compares with DestParkingInfoData equality; null data never counts as a duplicate.
            if (destParkingInfoData != null && destParkingInfoData == lastParkingInfoData) {
                if (LogModule.PRO_NAV.isDebug()) {
                    LogModule.PRO_NAV.log(TAG, "showParkingTipPanel: 数据相同，不单独刷新")
                }
            } else {
                if (LogModule.PRO_NAV.isDebug()) {
                    LogModule.PRO_NAV.log(TAG, "showParkingTipPanel: destParkingInfoData = $destParkingInfoData")
                }
                // Both fields are set before updateParkingTipIsShow so its Tesla check sees the
                // new data.
                lastParkingInfoData = destParkingInfoData
                parkingInfoData = destParkingInfoData
                updateParkingTipIsShow(true)
            }
        } else {
           hideParkingTipPanel()
        }
    }

    /**
     * 是否需要显示停车场tips
     */
    private fun isNeedShowTipPanel(destParkingInfoData: DestParkingInfoData?):Boolean {
        val iParkNavi = IndoorParkController.getInstance().isIParkNavi()
        if (LogModule.PRO_NAV.isDebug()) {
            LogModule.PRO_NAV.log(TAG, "isNeedShowTipPanel: isInParkingNav = $isInParkingNav, iParkNavi = $iParkNavi" +
                    ", isMockNavi = ${(uiContext as RGUiContext?)?.isMockNavi()}," +
                    "  isARNavi = ${(uiContext as RGUiContext?)?.isARNavi()}, $curRoadGrade")
        }
        // Blocking states win first, then the Tesla override, then the navigation-only gates. For
        // example, AR navigation with Tesla data still returns false.
        if ((uiContext as RGUiContext).isMockNavi()
            || (uiContext as RGUiContext).isARNavi()
            ||  isInParkingNav || iParkNavi || (uiContext as RGUiContext).isInPreview()) {
            return false
        }else if (isTesla(destParkingInfoData)) {
            // 特斯拉停车场不受道路等级和充电站类型限制
            return true
        } else if (uiContext?.isInNavigation() == true) {

            // These gates apply only during navigation; outside it, grade 0 or station type 2
            // still lead to true.
            if(curRoadGrade == 0) {
                return false
            } else if(chargeStationType == 2) {
               return false
            }
        }

        return true
    }

    // 更新停车场tips显示状态
    fun updateParkingTipIsShow(isShow: Boolean) {

        // Taken before a hide clears parkingInfoData.
        val isTeslaInfo = this.isTesla(parkingInfoData)

        if(!isShow) {
            lastParkingInfoData = null
            parkingInfoData = null
        }
        // LiveData.value assignment must run on the main thread.
        parkingTipIsShow.value = isShow

        // Outside navigation the Tesla flag keeps its previous value.
        if(uiContext?.isInNavigation() == true) {
            updateTeslaPanelShowStatus(isShow, isTeslaInfo)
        }
    }

    // 按展示类型隐藏停车场tips
    private fun hideParkingTipPanel(parkingShowType: Int) {
        // With no shown data this is null, which never equals an Int, so nothing is hidden.
        val parkingCutPictureType = parkingInfoData?.showType
        if (LogModule.PRO_NAV.isDebug()) {
            LogModule.PRO_NAV.log(TAG, "hideParkingTipPanel parkingShowType = $parkingShowType, cutShowType = $parkingCutPictureType")
        }
        if (parkingCutPictureType == parkingShowType) {
            hideParkingTipPanel()
        }
    }

    /**
     * A missing route model is handled like a showType 2 hide.
     */
    private fun handleIParkRemainStallInfoUpdate(remainStall: RGRemainStallModel?) {
        if (remainStall != null) {
            handleIParkRemainStallInfo(remainStall)
        } else {
            hideParkingTipPanel(2)
        }
    }

    private fun handleCurRoadGradeChange(grade: Int) {
        if (LogModule.PRO_NAV.isDebug()) {
            LogModule.PRO_NAV.log("RGParkingTipVM", "handleCurRoadGradeChange:$curRoadGrade -> $grade")
        }
        // Only real changes go on. The current route model is then replayed through stall
        // handling, which can only hide, never show.
        if (curRoadGrade != grade) {
            curRoadGrade = grade
            val routeModel = uiContext?.getModel(ParkViewModel::class.java)?.getRouteModel()
            handleIParkRemainStallInfoUpdate(routeModel)
        }
    }

    private fun handleChargeStationTypeChange(stationType: Int) {
        if (LogModule.PRO_NAV.isDebug()) {
            LogModule.PRO_NAV.log("RGParkingTipVM", "handleChargeStationTypeChange: ${chargeStationType} -> $stationType")
        }
        if(chargeStationType != stationType) {
            chargeStationType = stationType
            val routeModel = uiContext?.getModel(ParkViewModel::class.java)?.getRouteModel()
            handleIParkRemainStallInfoUpdate(routeModel)
        }
    }

    private fun handleIParkRemainStallInfo(remainStall: RGRemainStallModel) {
        // A closed state hides a showType 2 tip whatever the stall type; otherwise the tip hides
        // when its showType equals the stall type.
        if(remainStall.state == RGRemainStallModel.DYNAMIC_CLOSED) {
            if (LogModule.PRO_NAV.isDebug()) {
                LogModule.PRO_NAV.log(TAG, "hide by DYNAMIC_CLOSED")
            }
            hideParkingTipPanel(2)
        } else {
            hideParkingTipPanel(remainStall.type)
        }
    }

    // 更新特斯拉面板显示状态
    private fun updateTeslaPanelShowStatus(isShow: Boolean, isTeslaInfo: Boolean) {
        if (LogModule.PRO_NAV.isDebug()) {
            LogModule.PRO_NAV.log("RGParkingTipVM", "updateTeslaPanelChangeStatus: isShow=$isShow, isTesla=$isTeslaInfo")
        }

        // True only when shown and Tesla, so any hide turns it off.
        isShowTeslaPanel.value  = isShow && isTeslaInfo
    }

    // 是否是特斯拉停车场
    private fun isTesla(destParkingInfoData: DestParkingInfoData?): Boolean {
        // Example: showType 2 with isTeslaChargeable true gives true; showType 1 gives false.
        return  destParkingInfoData != null
                && destParkingInfoData.showType == 2
                && destParkingInfoData.isTeslaChargeable
    }

    private fun addObserver() {
        // Without uiContext, only the IndoorParkController source below is attached.
        uiContext?.let {
            it.getModel(ParkViewModel::class.java)?.let { model ->
                // 停车导航状态变化
                parkingTipIsShow.addSource(model.parkShowing) { isParkingNav ->
                    if (isParkingNav == true) {
                        isInParkingNav = true
                        hideParkingTipPanel()
                    } else {
                        isInParkingNav = false
                    }
                }
                parkingTipIsShow.addSource(model.routeModelData) { remainStall ->
                    handleIParkRemainStallInfoUpdate(remainStall)
                }
            }
            // Grade and station sources are attached only if navigation is active when onCreate
            // runs.
            if(it.isInNavigation()) {
                it.getModel(RGCurRoadM::class.java)?.getCurRoadGradeLD()?.let { gradeLD ->
                    parkingTipIsShow.addSource(gradeLD) { grade ->
                        handleCurRoadGradeChange(grade)
                    }
                }
                it.getViewModel(RGChargeStationViewVM::class.java)?.showedChargeStationType?.let { typeLD ->
                    parkingTipIsShow.addSource(typeLD) { stationType ->
                        handleChargeStationTypeChange(stationType)
                    }
                }
            }
        }

        // Only true acts, hiding the tip; isNeedShowTipPanel separately queries the controller's
        // isIParkNavi.
        parkingTipIsShow.addSource(IndoorParkController.getInstance().parkNaviState) { isParkingNav ->
            if (LogModule.PRO_NAV.isDebug()) {
                LogModule.PRO_NAV.log(TAG, "停车位导航状态切换--$isParkingNav")
            }
            if (isParkingNav == true) {
                hideParkingTipPanel()
            }
        }
    }
}
