/*
 * Drives the enlarged road map: it counts close requests and exits split map mode when the screen
 * is portrait. From the second close request on, a confirm notification is shown. Confirming it
 * turns off the real-enlargement navigation preference and shows a tip on how to turn it back on.
 * The portrait check runs on each configuration change and on each change of the multi-map model's
 * current map type state, which onCreate starts observing.
 */
package com.baidu.navisdk.pronavi.ui.enlarge

import android.content.res.Configuration
import com.baidu.navisdk.apicenter.Api
import com.baidu.navisdk.apicenter.Result
import com.baidu.navisdk.comapi.setting.BNCommSettingManager
import com.baidu.navisdk.embed.R
import com.baidu.navisdk.pronavi.data.model.RGMultiMapStateM
import com.baidu.navisdk.pronavi.ui.base.RGUiComponent
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.ui.routeguide.control.RGControlManager
import com.baidu.navisdk.ui.routeguide.mapmode.MapModeController
import com.baidu.navisdk.ui.routeguide.mapmode.subview.RouteSwitchSubview
import com.baidu.navisdk.ui.util.ResUtils
import com.baidu.navisdk.util.jar.JarUtils

/**
 * @描述: 放大地图组件
 */
class RGEnlargeRoadMapComponent(context: RGUiContext): RGUiComponent<RGUiContext>(context) {

    // 关闭按钮点击次数
    private var closeClickTime = 0

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // A null configuration counts as portrait, so the exit check still runs.
        exitOnPortraitAndSplitMode(newConfig?.orientation?: Configuration.ORIENTATION_PORTRAIT)
    }

    override fun execute(api: Api): Result? {
        when (api.id) {
            10001 -> {
                // The counter only grows here, so the first call just counts, and calls 2, 3 and
                // later each show the confirmation.
                closeClickTime++
                if (closeClickTime > 1) {
                    confirmEnlargeCloseNotification()
                }
                return null
            }
            else -> return super.execute(api)
        }
    }

    override fun onCreate() {
        super.onCreate()
        addObserve()
    }

    private fun addObserve() {
        // When the multi-map model is absent, no observer is added and only configuration changes
        // trigger the check.
        mContext.getModel(RGMultiMapStateM::class.java)?.let {
            it.mapCurrentTypeState.observe(this) {
                // The component's current orientation is used, not the emitted map type.
                exitOnPortraitAndSplitMode(orientation)
            }
        }
    }

    /**
     * 点击关闭后进行确认
     */
    private fun confirmEnlargeCloseNotification() {
        // Cancel and show callbacks do nothing, and the notification hides itself after 20000 ms
        // if untouched.
        RGControlManager.getInstance().createConfirmNotification(148)
            .setPriority(100)
            .setConfirmText(ResUtils.getString(R.string.nsdk_notification_confirm))
            .setCancelText(ResUtils.getString(R.string.nsdk_notification_cancle))
            .setListener(object : RouteSwitchSubview.RouteSwitchListener {
                override fun onShow() {}

                override fun onCancelBtnClick() {}

                override fun onConfirmBtnClick() {
                    // The preference is written before the tip appears, so the setting is off even
                    // if the tip is not seen.
                    BNCommSettingManager.getInstance().setPrefRealEnlargementNavi(false)
                    showOpenEnlargeViewPathTips()
                }
            })
            .setContentText(ResUtils.getString(R.string.nsdk_close_enlarge_view_content))
            .setNotificationType(2)
            .setAutoHideTime(20000)
            .show()
    }

    /**
     * 提示重新开启放大图的路径
     */
    private fun showOpenEnlargeViewPathTips() {
        // The tip stays visible for 5000 ms.
        RGControlManager.getInstance().createCommonNotification(131)
            .setIcon(ResUtils.getDrawable(R.drawable.nsdk_notification_success))
            .setPriority(100)
            .setMainTitle(JarUtils.getResources().getString(R.string.nsdk_open_enlarge_view_path_tips))
            .setShowTime(5000)
            .show()
    }

    private fun exitOnPortraitAndSplitMode(orientation: Int) {
        // Landscape never exits, and portrait exits only when the model reports split 3D map.
        if (orientation == Configuration.ORIENTATION_PORTRAIT && isSplit3DMap()) {
            MapModeController.getInstance().exitSplitMode()
        }
    }

    /**
     * 双图模式下是否在显示Rg地图
     */
    fun isSplit3DMap(): Boolean {
        // Returns false when the multi-map model is unavailable.
        return mContext.getModel(RGMultiMapStateM::class.java)?.isSplit3DMap() ?: false
    }

    override fun getFuncName() = "RGEnlargeRoadMapComponent"
}
