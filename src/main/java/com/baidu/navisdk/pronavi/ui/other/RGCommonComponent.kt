/*
 * Shows and hides two operable notifications during route guidance, both driven by RGCommonVM live
 * data: a Bluetooth prompt under id 129 and yellow tips under id 145. initLiveData subscribes to
 * the view model. Bluetooth events either hide the prompt and drop its broadcast receiver, or show
 * the prompt once and register a receiver that hides it when its callback reports true. Yellow
 * tips of type 4 go through handleLocalLimitTip, which records visibility in
 * RGControlManager.localLimitPanelShow, switches map element 6 and tells ButtonCollectLogic. The
 * two hide methods undo those steps and run only while that flag is true.
 */
package com.baidu.navisdk.pronavi.ui.other

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import com.baidu.navisdk.comapi.mapcontrol.BNMapController
import com.baidu.navisdk.comapi.setting.BNSettingManager
import com.baidu.navisdk.embed.R
import com.baidu.navisdk.module.cloudconfig.CloudConfig
import com.baidu.navisdk.pronavi.data.vm.RGCommonVM
import com.baidu.navisdk.pronavi.ui.base.RGUiComponent
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.pronavi.ui.buttoncollect.btnlogic.ButtonCollectLogic
import com.baidu.navisdk.ui.routeguide.control.RGControlManager
import com.baidu.navisdk.ui.routeguide.control.RGPanelController
import com.baidu.navisdk.ui.routeguide.control.indoorpark.BluetoothListenerReceiver
import com.baidu.navisdk.ui.routeguide.mapmode.subview.OperableNotificationView
import com.baidu.navisdk.ui.routeguide.utils.RouteGuideUtils
import com.baidu.navisdk.util.common.LogModule
import com.baidu.navisdk.util.jar.JarUtils
import com.baidu.navisdk.util.statistic.userop.UserOpStatistics
import com.baidu.navisdk.util.worker.lite.BNWorkerCenter
import com.baidu.navisdk.util.worker.lite.BNWorkerRunnable
import com.baidu.navisdk.yellowtipdata.model.data.YellowTipData
import com.baidu.navisdk.yellowtipdata.model.data.YellowTipInfo

/**
 * Holds at most one Bluetooth receiver at a time, in bluetoothReceiver, and shares the local-limit
 * visibility flag with RGControlManager.
 */
class RGCommonComponent(context: RGUiContext) : RGUiComponent<RGUiContext>(context) {

    override fun getFuncName(): String {
        return "RGCommonComponent"
    }

    /**
     * Entering North2D or Car3D closes any local-limit panel. Every other destination state, null
     * included, does nothing here beyond the base class.
     */
    override fun onEnterFSM(orgState: String?, destState: String?, params: Bundle?) {
        super.onEnterFSM(orgState, destState, params)
        when (destState) {
            "North2D", "Car3D" -> {
                hideLocalLimitNotification()
            }
        }
    }

    /**
     * Unregisters the Bluetooth receiver before the component goes away. Local-limit state is not
     * touched on this path.
     */
    override fun onDestroy() {
        super.onDestroy()
        hideBluetoothNotification()
    }

    /**
     * Both observers are tied to this component's lifecycle through observe(this). If no
     * RGCommonVM is found, neither is registered. Null values still reach the handlers.
     */
    override fun initLiveData() {
        super.initLiveData()
        val commonVM = uiContext.getViewModel(RGCommonVM::class.java)
        commonVM?.getBlueToothTipLD()?.observe(this) { blueToothTipShowM ->
            handleBlueToothTip(blueToothTipShowM)
        }
        val commonVM2 = uiContext.getViewModel(RGCommonVM::class.java)
        commonVM2?.getYellowTipLD()?.observe(this){ yellowTipData->
            handleYellowTip(yellowTipData)
        }
    }

    /**
     * Unregistering first lets a later show register a fresh receiver. The hide request for 129 is
     * sent even when nothing is showing.
     */
    private fun hideBluetoothNotification() {
        unregisterBluetoothListener()
        RGPanelController.getInstance().hideOperableNotification(129)
    }

    /**
     * A second call while a receiver is held does nothing, so repeated shows cannot stack
     * receivers. The callback hides the prompt only when it receives true.
     */
    private fun registerBluetoothListener() {
        if (bluetoothReceiver == null) {
            bluetoothReceiver = BluetoothListenerReceiver { strongBack ->
                if (strongBack) {
                    hideBluetoothNotification()
                }
            }
            val filter = IntentFilter()
            filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
            // From API 33, context-registered receivers must pass an export flag.
            // RECEIVER_NOT_EXPORTED still lets system broadcasts such as ACTION_STATE_CHANGED
            // arrive. If the context is null, nothing is registered, but the field stays set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                uiContext.getContext()?.registerReceiver(bluetoothReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
            } else {
                uiContext.getContext()?.registerReceiver(bluetoothReceiver, filter)
            }
        }
    }

    /**
     * 注销蓝牙控制通知栏开关的广播接收器
     */
    private fun unregisterBluetoothListener() {
        // Clearing the field afterwards is what allows registerBluetoothListener to register
        // again.
        bluetoothReceiver?.let {
            uiContext.getContext().unregisterReceiver(it)
            bluetoothReceiver = null
        }
    }

    private fun setRouteBubbleShow(isShow: Boolean) {
        if (LogModule.PRO_NAV.isLoggable()) {
            LogModule.PRO_NAV.e(TAG, "setRouteBubbleShow --> isShow is " + isShow);
        }
        // The flag goes straight to BNMapController as element 6, with no check of the current
        // state.
        BNMapController.getInstance().setMapElementShow(6, isShow);
    }

    /**
     * Null data or null tip info is ignored. Tip type 4 goes to handleLocalLimitTip. Any other
     * type shows a plain notification 145 that hides on confirm and has no listeners.
     */
    private fun handleYellowTip(yellowTipData: YellowTipData?) {
        if (LogModule.PRO_NAV.isLoggable()) {
            LogModule.PRO_NAV.e(TAG, "handleYellowTip: $yellowTipData")
        }
        yellowTipData?.let { tipData ->
            tipData.getYellowTipInfo()?.let { tipInfo ->
                if (tipInfo.getTipType() == 4) {
                    handleLocalLimitTip(tipInfo)
                } else {
                    // The cloud value is in seconds. For example, 8 becomes 8000 ms.
                    val autoHideTime = CloudConfig.getInstance().commonConfig.yellowTipShowTime * 1000
                    // The broadcast text wins when it is non-empty. With a broadcast of "" and a
                    // title of "Road work", the shown text is "Road work".
                    val showText = if (tipInfo.getTipsBroadcast()?.isNotEmpty() == true) {
                        tipInfo.getTipsBroadcast()
                    } else {
                        tipInfo.getTitle()
                    }
                    if (LogModule.PRO_NAV.isLoggable()) {
                        LogModule.PRO_NAV.e(TAG, "handleYellowTip: autoHideTime= $autoHideTime, showPanel:${tipInfo.isShowPanel()}, title:${tipInfo.getTitle()}, tipsBroadcast=${tipInfo.getTipsBroadcast()}, text=$showText")
                    }
                    // All three conditions must hold. The view model's tip data is reset only
                    // after a show attempt, so a rejected tip stays in the view model.
                    if (tipInfo.isShowPanel() && !showText.isNullOrEmpty() && RGPanelController.getInstance().allowOperableNotificationShow(145)) {
                        RGControlManager.getInstance().newOperableNotification(145)
                            .setMainTitle(showText)
                            .setPriority(300)
                            .setConfirmText("知道了")
                            .setAutoHideTime(autoHideTime)
                            .setHideOnConfirm(true)
                            .setShowCountdown(true)
                            .show()

                        val commonVM = uiContext.getViewModel(RGCommonVM::class.java)
                        commonVM?.resetYellowTipData()
                    }
                }
            }
        }
    }

    /**
     * The flag guard makes this a no-op when no local-limit panel is showing. A second call does
     * nothing once the first has cleared the flag.
     */
    private fun hideLocalLimitNotification() {
        if (LogModule.PRO_NAV.isLoggable()) {
            LogModule.PRO_NAV.e(TAG, "hideLocalLimitNotification: panel_show = " + RGControlManager.getInstance().localLimitPanelShow)
        }
        // Like handleLocalNotificationHide, this path notifies ButtonCollectLogic.
        if (RGControlManager.getInstance().localLimitPanelShow) {
            RGControlManager.getInstance().localLimitPanelShow = false
            RGPanelController.getInstance().hideOperableNotification(145)
            hideLocalLimitInfo()
            setRouteBubbleShow(false)
            // ButtonCollectLogic is notified on a worker rather than inline, after the panel hide
            // and the map-element change have been requested.
            BNWorkerCenter.post(object : BNWorkerRunnable("BNWorkerCenter-hideLocalLimitNotification") {
                override fun run() {
                    ButtonCollectLogic().onLocalLimitHide(uiContext)
                }
            })
        }
    }

    /**
     * Every listener in handleLocalLimitTip ends up here. The reason is only logged. The flag is
     * cleared first, so when several callbacks fire for one close, such as confirm followed by
     * dismiss, only the first one runs the cleanup.
     */
    private fun handleLocalNotificationHide(hideReason: String?) {
        if (LogModule.PRO_NAV.isLoggable()) {
            LogModule.PRO_NAV.e(TAG, "handleLocalNotificationHide: reason = $hideReason")
        }
        if (RGControlManager.getInstance().localLimitPanelShow) {
            RGControlManager.getInstance().localLimitPanelShow = false
            RGPanelController.getInstance().hideOperableNotification(145)
            hideLocalLimitInfo()
            setRouteBubbleShow(false)
            BNWorkerCenter.post(object : BNWorkerRunnable("BNWorkerCenter-handleLocalNotificationHide") {
                override fun run() {
                    ButtonCollectLogic().onLocalLimitHide(uiContext)
                }
            })
        }
    }

    /**
     * Unlike the generic yellow tip, this notification has a close button, is touchable and does
     * not hide itself on confirm. Instead, every way of closing it is routed to
     * handleLocalNotificationHide.
     */
    private fun handleLocalLimitTip(tipInfo: YellowTipInfo) {
        val autoHideTime = CloudConfig.getInstance().commonConfig.yellowTipShowTime * 1000
        val showText = if (tipInfo.getTipsBroadcast()?.isNotEmpty() == true) {
            tipInfo.getTipsBroadcast()
        } else {
            tipInfo.getTitle()
        }
        if (LogModule.PRO_NAV.isLoggable()) {
            LogModule.PRO_NAV.e(TAG, "handleLocalLimitTip: autoHideTime= $autoHideTime, showPanel:${tipInfo.isShowPanel()}, title:${tipInfo.getTitle()}, tipsBroadcast=${tipInfo.getTipsBroadcast()}, text=$showText")
        }
        if (tipInfo.isShowPanel() && !showText.isNullOrEmpty() && RGPanelController.getInstance().allowOperableNotificationShow(145)) {
            // show() returns whether the notification was actually displayed. That result decides
            // whether the local-limit state is entered.
            val result = RGControlManager.getInstance().newOperableNotification(145)
                .setMainTitle(showText)
                .setPriority(300)
                .setShowCloseButton(true)
                .setTouchable(true)
                .setAutoHideTime(autoHideTime)
                .setConfirmText("知道了")
                .setHideOnConfirm(false)
                .setShowCountdown(true)
                .setNotificationListener(object : OperableNotificationView.RouteSwitchListener {
                    override fun onAutoHide() {
                        handleLocalNotificationHide("auto_hide")
                    }

                    override fun onCancelClick() {
                        handleLocalNotificationHide("cancel")
                    }

                    // With setHideOnConfirm(false), the notification is hidden on confirm by
                    // handleLocalNotificationHide calling hideOperableNotification(145), and only
                    // while the flag is true.
                    override fun onConfirmClick() {
                        handleLocalNotificationHide("confirm")
                    }
                })
                .setOnCloseClickListener {
                    handleLocalNotificationHide("close_btn")
                }
                .setOnDismissListener {
                    handleLocalNotificationHide("dismiss")
                }
                .show()
            if (LogModule.PRO_NAV.isLoggable()) {
                LogModule.PRO_NAV.e(TAG, "handleLocalLimitTip: result = " + result)
            }
            // The state is entered only on a successful show, and the flag is set last. If show
            // fails, the flag stays false and both hide paths skip their cleanup.
            if (result) {
                UserOpStatistics.getInstance().onEvent("11.0.19.1701")
                showLocalLimitInfo()
                setRouteBubbleShow(true)
                ButtonCollectLogic().onLocalLimitShow(uiContext)
                RGControlManager.getInstance().localLimitPanelShow = true
            }
            // The tip data is reset whether or not show succeeded, so a failed local-limit tip is
            // not retried from the same data.
            val commonVM: RGCommonVM? = uiContext.getViewModel(RGCommonVM::class.java)
            if (commonVM != null) {
                commonVM.resetYellowTipData()
            }
        }
    }

    private fun showLocalLimitInfo() {
        BNWorkerCenter.postDelayed(object : BNWorkerRunnable("BNWorkerCenter-showLocalLimitInfo") {
            override fun run() {
            }

        }, 300L)
    }

    private fun hideLocalLimitInfo() {
        BNWorkerCenter.post(object : BNWorkerRunnable("BNWorkerCenter-hideLocalLimitInfo") {
            override fun run() {
            }
        })
    }

    /**
     * 展示「开启蓝牙」tip
     */
    private fun handleBlueToothTip(showMode: RGCommonVM.BlueToothTipShowM?) {
        if (LogModule.PRO_NAV.isLoggable()) {
            LogModule.PRO_NAV.e(TAG, "handleBlueToothTip: $showMode")
        }
        // A null showMode falls through to the show branch, where the main title becomes null.
        // Only a non-null mode with isShow false hides the prompt.
        if (showMode != null && !showMode.isShow) {
            // 收起tip
            hideBluetoothNotification()
        } else {

            // Returning here, before registerBluetoothListener, keeps a repeated show event from
            // touching the existing receiver or the stored show time.
            if (RGPanelController.getInstance().isOperableNotificationShowing(129)) {
                if (LogModule.PRO_NAV.isLoggable()) {
                    LogModule.PRO_NAV.e(TAG, "showOpenBluetoothNotification: is showed")
                }
                //已经处于显示开启蓝牙的悬浮窗
                return
            }

            if (!RGPanelController.getInstance().allowOperableNotificationShow(129)) {
                if (LogModule.PRO_NAV.isLoggable()) {
                    LogModule.PRO_NAV.e(TAG, "showOpenBluetoothNotification allowOperableNotificationShow return false!")
                }
                return
            }
            // The receiver is registered before the prompt appears, so a Bluetooth state change
            // during the 20000 ms display can close it.
            registerBluetoothListener()
            RGControlManager.getInstance().newOperableNotification(129)
                .setPriority(100)
                .setNotificationIcon(JarUtils.getResources().getDrawable(R.drawable.nsdk_notification_indoor_park_bluetooth_icon))
                .setMainTitle(showMode?.showTip).setStyle(2).setAutoHideTime(20000).setTouchable(false).setShowSubTitle(false).setConfirmText("去设置").setCancelText("知道了")
                .setNotificationListener(object : OperableNotificationView.RouteSwitchListener {
                    // Auto-hide and cancel leave the receiver registered. It is released only
                    // through hideBluetoothNotification, which runs from the receiver callback, a
                    // hide event or onDestroy.
                    override fun onAutoHide() {
                        // 自动隐藏
                    }

                    override fun onCancelClick() {
                        // 关闭按钮
                    }

                    override fun onConfirmClick() {
                        // 去设置按钮
                        RouteGuideUtils.openBluetoothSetting(uiContext.getContext())
                    }
                }).show()
            // Stores the time in whole seconds, for example 12345 ms becomes 12. It is written
            // after show() regardless of whether the notification was displayed.
            BNSettingManager.putBluetoothDialogShowTime(System.currentTimeMillis() / 1000)
        }
    }

    /**
     * Null means no receiver is registered. registerBluetoothListener sets this field and
     * unregisterBluetoothListener clears it.
     */
    private var bluetoothReceiver: BluetoothListenerReceiver? = null
}
