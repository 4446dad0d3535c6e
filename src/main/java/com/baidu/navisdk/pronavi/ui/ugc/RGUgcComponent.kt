/*
 * Connects the route-guidance UI component's lifecycle and API calls to one RGMMUgcViewController,
 * which owns the UGC report panel and the event details menu. Lifecycle hooks either forward to
 * the controller or close open panels. Activity results are routed by request code, and back
 * presses are consumed while a panel is visible. The controller field is shared state: it is
 * created on demand by the show, pause, resume and traffic-light paths. It is set back to null
 * when a visible panel is destroyed, so the next use builds a fresh controller.
 */
package com.baidu.navisdk.pronavi.ui.ugc

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Message
import android.view.View
import android.view.ViewGroup
import com.baidu.navisdk.apicenter.Api
import com.baidu.navisdk.apicenter.Result
import com.baidu.navisdk.pronavi.ui.base.RGUiComponent
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.ugc.UgcFeatures
import com.baidu.navisdk.ugc.dialog.UgcDialogManager
import com.baidu.navisdk.ugc.external.UgcExternalConfig
import com.baidu.navisdk.ui.routeguide.mapmode.subview.RGMMUgcViewController
import com.baidu.navisdk.util.common.LogModule
import com.baidu.navisdk.util.statistic.userop.UserOpStatistics

class RGUgcComponent : RGUiComponent<RGUiContext> {

    /**
     * Null until getUgcViewController first runs, and reset to null by onUgcReportDestroy or
     * onBNRCEventDestroy, but only when their panel is visible.
     */
    private var mUgcViewController: RGMMUgcViewController? = null

    constructor(context: RGUiContext) : super(context)

    override fun getFuncName() : String {
        return "RGUgcComponent"
    }
    override fun onContainerViewCreate(orientation: Int, parentModuleContentView: View?) : ViewGroup? {
        // Becomes null if the parent view is not a ViewGroup; every show call and orientation
        // rebuild passes this container on to the controller.
        containerView = parentModuleContentView as? ViewGroup
        return super.onContainerViewCreate(orientation, parentModuleContentView)
    }

    override fun disposeCutoutSafetyPadding() {
        super.disposeCutoutSafetyPadding()
        // Reads the field directly, so nothing happens if no controller has been created yet.
        mUgcViewController?.disposeCutoutSafetyPadding()
    }

    // Creates the view controller on first use
    private fun getUgcViewController() : RGMMUgcViewController? {
        if (mUgcViewController == null) {
            // Although the return type is nullable, this getter always returns a controller,
            // creating one if needed.
            mUgcViewController = RGMMUgcViewController()
        }
        return mUgcViewController
    }

    override fun onPause() {
        super.onPause()
        // Unlike disposeCutoutSafetyPadding, pausing creates a controller if none exists.
        getUgcViewController()?.onPause()
    }

    override fun onResume() {
        super.onResume()
        getUgcViewController()?.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        mUgcViewController?.clearViews()
        onUgcReportDestroy()
        onBNRCEventDestroy()
        // Resets a flag held on the controller class itself, not on this component's instance.
        setUgcDetailViewIsShow(false)
    }

    override fun handlerYawing() {
        super.handlerYawing()
        // A route deviation closes both panels unless UgcFeatures asks to keep them open.
        if (!UgcFeatures.shouldKeepOnYawing()) {
            onUgcReportDestroy()
            onBNRCEventDestroy()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        if (mUgcViewController != null) {
            // Views are cleared on every configuration change but rebuilt for the new orientation
            // only when orientation support is enabled; a null config is treated as portrait.
            mUgcViewController?.clearViews()
            if (UgcExternalConfig.isOrientationEnabled) {
                mUgcViewController?.onOrientationChanged(containerView, newConfig?.orientation ?: Configuration.ORIENTATION_PORTRAIT)
            }
        }
    }

    override fun onEnterFSM(orgState: String?, destState: String?, params: Bundle?) {
        super.onEnterFSM(orgState, destState, params)
        // A null destination state returns early without closing anything.
        destState ?: return
        // Entering any of these states closes the UGC panels
        when (destState) {
            "Voice",
            "Colladamap",
            "EnlargeRoadmap",
            "IndoorPark",
            "ArriveDest" -> {
                onUgcReportDestroy()
                onBNRCEventDestroy()
            }
        }
    }

    private fun isUgcDetailActivityResult(requestCode: Int) : Boolean {
        return mUgcViewController?.isUgcDetailActivityResult(requestCode) ?: false
    }


    private fun isUgcReportActivityResult(requestCode: Int) : Boolean {
        return mUgcViewController?.isUgcReportActivityResult(requestCode) ?: false
    }


    private fun isPicChooseActivityResult(requestCode: Int) : Boolean {
        return UgcDialogManager.getInstance().isPicChooseActivityResult(requestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The first matching check wins. The detail and report checks return false when no
        // controller exists, so such a result then falls through to the picture-chooser check.
        when {
            isUgcDetailActivityResult(requestCode) -> {
                onUgcDetailActivityResult(requestCode, resultCode, data)
            }
            isUgcReportActivityResult(requestCode) -> {
                onUgcReportActivityResult(requestCode, resultCode, data)
            }
            isPicChooseActivityResult(requestCode) -> {
                onPicChooseActivityResult(requestCode, resultCode, data)
            }
        }
    }

    private fun onPicChooseActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        UgcDialogManager.getInstance().onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed(): Boolean {
        // The base result is ignored. The report panel takes priority over the event details menu
        // when both are visible.
        super.onBackPressed()
        when {
            isUgcReportVisible() -> {
                onUgcReportBackPress()
                return true
            }
            isBNRCEventDetailsMenuVisible() -> {
                onBNRCEventBackPress()
                return true
            }
            else -> {
                return false
            }
        }
    }

    override fun execute(api: Api): Result? {
        // Query ids return a Result, action ids return null, and unknown ids go to the base class.
        // For example, 10004 returns true when either the report or the verify panel is showing.
        return when (api.id) {
            10001 -> Result.obtain().setData(isUgcReportVisible())
            10002 -> Result.obtain().setData(isEventVerifyPanelVisible())
            10003 -> {
                hideUgcReport()
                null
            }
            10004 -> Result.obtain().setData(isUgcReportVisible() || isEventVerifyPanelVisible())
            10005 -> {
                // Acts as a toggle: an open report is destroyed, and otherwise a statistic is
                // logged and the feedback menu opens with the int paramA and boolean paramB.
                if (isUgcReportVisible()) {
                    onUgcReportDestroy()
                } else {
                    UserOpStatistics.getInstance().onEvent(
                        "3.u",
                        "2", null, null
                    )
                    showUGCFBackMenu(api.getInt("paramA"), api.getBoolean("paramB"))
                }
                null
            }
            10007 -> Result.obtain().setData(isBNRCEventDetailsMenuVisible())
            10008 -> {
                onUgcReportDestroy()
                onBNRCEventDestroy()
                null
            }
            10009 -> {
                showBNRCEventDetailsMenu(
                    api.getString("paramA", null),
                    api.get<Any?>("paramB") as? Bundle,
                    api.getBoolean("paramC"))
                null
            }
            10010 -> {
                onTrafficLightEvent(api.get<Any?>("paramA") as? Message)
                null
            }
            else -> super.execute(api)
        }
    }

    private fun setUgcDetailViewIsShow(isShow: Boolean) {
        RGMMUgcViewController.setUgcDetailViewIsShow(isShow)
    }

    private fun showBNRCEventDetailsMenu(mUid: String?, bundle: Bundle?, isOrientationChange: Boolean) {
        getUgcViewController()?.showBNRCEventDetailsMenu(containerView, mContext.getContext(), mUid, bundle, isOrientationChange)
    }

    private fun showUGCFBackMenu(comeFrom: Int, isFromSetting: Boolean) {
        getUgcViewController()?.showUGCFBackMenu(mContext, containerView, mContext.getContext(), comeFrom, isFromSetting)
    }

    private fun hideUgcReport() {
        mUgcViewController?.hideUgcReport()
    }

    private fun isEventVerifyPanelVisible() : Boolean {
        return mUgcViewController?.isEventVerifyPanelVisible() ?: false
    }

    private fun isBNRCEventDetailsMenuVisible() : Boolean {
        return mUgcViewController?.isBNRCEventDetailsMenuVisible() ?: false
    }

    private fun isUgcReportVisible() : Boolean {
        return mUgcViewController?.isUgcReportVisible() ?: false
    }

    private fun onBNRCEventBackPress() {
        mUgcViewController?.onBNRCEventBackPress()
    }

    private fun onBNRCEventDestroy() {
        // Teardown only happens while the menu is visible; otherwise the controller is kept.
        if (mUgcViewController?.isBNRCEventDetailsMenuVisible() == true) {
            mUgcViewController?.onBNRCEventDestroy()
            // Dropping the shared controller also drops any report state it held, so a later show
            // builds a new instance.
            mUgcViewController = null
        }
    }

    private fun onUgcReportBackPress() {
        mUgcViewController?.onUgcReportBackPress()
    }

    private fun onUgcReportDestroy() {
        if ((mUgcViewController?.isUgcReportVisible() == true)) {
            // Mirrors onBNRCEventDestroy: the controller is released only when the report is
            // visible.
            mUgcViewController?.onUgcReportDestroy()
            mUgcViewController = null
        }
    }

    private fun onUgcDetailActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (LogModule.UGC.isEnabled()) {
            LogModule.UGC.e(TAG, "onUgcDetailActivityResult: $requestCode,$resultCode")
        }
        mUgcViewController?.onUgcDetailActivityResult(requestCode, resultCode, data)
    }


    private fun onUgcReportActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (LogModule.PRO_NAV.isEnabled()) {
            LogModule.PRO_NAV.e(TAG, "onUgcReportActivityResult: $requestCode,$resultCode")
        }
        mUgcViewController?.onUgcReportActivityResult(requestCode, resultCode, data)
    }


    private fun onTrafficLightEvent(msg: Message?) {
        // A null message returns without creating a controller.
        if (msg == null) {
            return
        }
        getUgcViewController()?.onTrafficLightEvent(msg)
    }
}
