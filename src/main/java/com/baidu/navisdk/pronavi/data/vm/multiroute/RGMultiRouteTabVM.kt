/*
 * Decides whether the multi-route tab may appear during guidance, using two independent LiveData
 * flags. mShowMultiTab follows the navigation-state full-view LiveData and is true only when full
 * view is active and was set by the user. otherHideMultiTab is a mediator fed by notification,
 * wake-up, indoor-park and nearby-search sources; each change recomputes isNeedHide() and writes
 * the result. onCreate must run first, because it registers every source and resolves jPanelVM.
 * The view-state and animation LiveData are only written by callers.
 */
package com.baidu.navisdk.pronavi.data.vm.multiroute

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.baidu.navisdk.pronavi.base.RGBaseVM
import com.baidu.navisdk.pronavi.data.model.RGNaviStateM
import com.baidu.navisdk.pronavi.jmode.panel.RGJPanelVM
import com.baidu.navisdk.ui.routeguide.RouteGuideManager
import com.baidu.navisdk.ui.routeguide.control.indoorpark.IndoorParkController
import com.baidu.navisdk.ui.routeguide.fsm.RouteGuideFSM
import com.baidu.navisdk.ui.routeguide.model.RouteGuideModel
import com.baidu.navisdk.util.common.LogModule

/**
 * 多路线Tab ViewModel
 *
 */
class RGMultiRouteTabVM  : RGBaseVM() {

    companion object {
        private const val TAG = "RGMultiRouteTabVM"
    }

    // 引导态多路线Tab显示
    private val mShowMultiTab: MediatorLiveData<Boolean> by lazy {
        // Written only through updateShowMultiTab, from the full-view observer registered in
        // onCreate.
        MediatorLiveData<Boolean>()
    }

    // 其他状态导致多路线Tab需隐藏
    val otherHideMultiTab: MediatorLiveData<Boolean> by lazy {
        // Holds the latest isNeedHide() result, recomputed whenever any registered source emits or
        // updateOtherHideState is called.
        MediatorLiveData<Boolean>()
    }

    // 通知栏显示状态
    val mNotificationState: MutableLiveData<Boolean> by lazy {
        // Starts at false, so the notification check in isNeedHide does not hide the tab until
        // setNotificationShow(true) is called.
        MutableLiveData<Boolean>(false)
    }

    // 唤醒面板VM
    private var jPanelVM: RGJPanelVM? = null

    // 多路线Tab显示UI状态
    private val mMultiTabViewState: MediatorLiveData<Boolean> by lazy {
        MediatorLiveData<Boolean>()
    }

    // 多路线动画出现消失
    val multiTabAnimState: MediatorLiveData<Boolean> by lazy {
        MediatorLiveData<Boolean>()
    }

    // 附近状态
    val nearbySearchState: MutableLiveData<Boolean> by lazy {
        // Has no initial value; isNeedHide compares with true, so null counts as not shown.
        MutableLiveData<Boolean>()
    }

    override fun onCreate() {
        super.onCreate()
        // 通知栏显示状态变更
        otherHideMultiTab.addSource(mNotificationState) {
            val logModule = LogModule.PRO_NAV
            if (logModule.isEnabled()) {
                logModule.log(TAG, "NotificationState change: $it ")
            }
            updateOtherHideState()
        }
        // Looked up once; if it is null, wake-up state is neither a source nor a hide condition,
        // since the safe call in isNeedHide yields null.
        jPanelVM = getUiContext()?.getViewModel(RGJPanelVM::class.java)
        jPanelVM?.let {
            // 唤醒状态
            otherHideMultiTab.addSource(it.getWakeUpState()) { isWakeUp ->
                val logModule = LogModule.PRO_NAV
                if (logModule.isEnabled()) {
                    logModule.log(TAG, "xdWakeUpState change: $isWakeUp ")
                }
                updateOtherHideState()
            }
        }
        // 停车场状态
        otherHideMultiTab.addSource(IndoorParkController.getInstance().getParkNaviState()) {
            val logModule = LogModule.PRO_NAV
            if (logModule.isEnabled()) {
                logModule.log(TAG, "iParkNaviStateModel state change: $it ")
            }
            updateOtherHideState()
        }
        // 附近状态改变
        otherHideMultiTab.addSource(nearbySearchState) {
            val logModule = LogModule.PRO_NAV
            if (logModule.isEnabled()) {
                logModule.log(TAG, "nearbySearchState change: $it ")
            }
            updateOtherHideState()
        }

        // If RGNaviStateM is unavailable, mShowMultiTab never gets a value, and
        // isMultiRouteTabCanShow stays false.
        getUiContext()?.getModel(RGNaviStateM::class.java)?.let {
            mShowMultiTab.addSource(it.isFullViewState) { isFull ->
                if (isFull) {
                    // On entering full view, a message is sent to RGMultiRouteService before the
                    // tab flag is updated.
                    RouteGuideManager.getInstance()?.getContext()?.let { businessContext ->
                        businessContext.getServiceCenter().createMessage("RGMultiRouteService").setMessageId(69633).send()
                    }
                    // 仅用户主动设置全览时显示多路线Tab
                    updateShowMultiTab(RouteGuideFSM.getInstance().isSetFullViewByUser)
                } else {
                    // Leaving full view always clears the flag, whoever set it.
                    updateShowMultiTab(false)
                }
            }
        }
    }

    /**
     * 多路线Tab显示UI状态
     */
    fun getMultiRouteTabViewStateLiveData(): LiveData<Boolean> {
        return mMultiTabViewState
    }

    /**
     * 多路线Tab显示状态
     */
    fun getMultiTabShowLiveDate(): MediatorLiveData<Boolean> {
        return mShowMultiTab
    }

    /**
     * 多路线Tab是否可显示
     */
    fun isMultiRouteTabCanShow(): Boolean {
        // Both conditions must hold: for example, full view set by the user but a notification
        // shown gives true && !true = false.
        return mShowMultiTab.value == true && !isNeedHide()
    }

    /**
     * 设置通知栏显示状态
     *
     * @param isShow  是否显示
     */
    fun setNotificationShow(isShow: Boolean) {
        mNotificationState.setValue(isShow)
    }

    /**
     * 更新多路线Tab动画开关
     */
    fun updateMultiTabAnimState(isShow: Boolean) {
        // Unlike the two tab-state setters, there is no equality guard here, so every call reaches
        // updateLiveData.
        updateLiveData(multiTabAnimState, isShow)
    }

    /**
     * 更新附近状态
     */
    fun updateNearbyState(show: Boolean) {
        nearbySearchState.setValue(show)
    }

    /**
     * 更新Tab显示状态
     */
    private fun updateShowMultiTab(isShow: Boolean) {
        // A null current value differs from both true and false, so the first call always writes.
        if (mShowMultiTab.value != isShow) {
            updateLiveData(mShowMultiTab, isShow)
        }
    }

    /**
     * 更新Tab显示UI状态
     *
     * @param isShow 是否显示
     */
    fun updateMultiRouteTabViewState(isShow: Boolean) {
        if (mMultiTabViewState.value != isShow) {
            updateLiveData(mMultiTabViewState, isShow)
        }
    }

    /**
     * 获取多路线Tab显示UI状态
     */
    fun isMultiRouteTabViewShow(): Boolean {
        return mMultiTabViewState.value == true
    }

    /**
     * 刷新其他状态导致的多路线Tab隐藏状态
     */
    fun updateOtherHideState() {
        // High-priority views and tips are not mediator sources, so callers use this to refresh
        // the hide state when those change.
        updateLiveData(otherHideMultiTab, isNeedHide())
    }

    /**
     * 其他状态是否需要隐藏多路线Tab
     */
    private fun isNeedHide(): Boolean {
        // 停车场
        if (IndoorParkController.getInstance().getParkNaviState().value == true) {
            // The checks short-circuit, and the first true condition decides the result.
            return true
        }
        // 通知栏弹窗
        if (mNotificationState.value == true) {
            return true
        }
        // 附近tips
        if (nearbySearchState.value == true) {
            return true
        }
        // 小度唤醒
        if (jPanelVM?.getWakeUpState()?.value == true) {
            return true
        }
        // Read directly from RouteGuideModel at call time rather than observed.
        if (RouteGuideModel.getInstance().hasHighPriorityView() || RouteGuideModel.getInstance().hasHighPriorityTips()) {
            return true
        }
        // Reached only when no hide condition holds.
        return false
    }
}
