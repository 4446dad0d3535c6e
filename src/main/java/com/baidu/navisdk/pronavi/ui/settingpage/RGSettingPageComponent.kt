/*
 * Runs the pro-navigation bottom settings page by driving an RGBottomSettingPageManager that
 * attaches to the parent content view, so the component adds no view of its own. The manager is
 * created the first time the page or the more-menu is shown. Lifecycle, style, size, touch,
 * configuration, back-press, page-to-top and activity-result callbacks are passed on to the
 * manager while it exists. Numeric API ids in execute show or hide the toolbox, settings page and
 * more-menu. Showing or hiding the page also updates the showing flag in the bottom-bar view
 * model, and closing the page or entering some FSM states goes through that view model.
 */
package com.baidu.navisdk.pronavi.ui.settingpage

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.baidu.navisdk.apicenter.Api
import com.baidu.navisdk.apicenter.Result
import com.baidu.navisdk.module.newguide.settings.RGBottomSettingPageManager
import com.baidu.navisdk.module.pronavi.ProNavState
import com.baidu.navisdk.pronavi.data.vm.RGNewBottomBarVM as BottomBarVM
import com.baidu.navisdk.pronavi.data.vm.RGEtaVM
import com.baidu.navisdk.pronavi.ui.base.RGUiComponent
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.util.common.LogModule

class RGSettingPageComponent(context: RGUiContext) :
    RGUiComponent<RGUiContext>(context as RGUiContext?) {

    /**
     * Set on the first showSettingPage or showMenuMoreView call and cleared in onDestroy; each
     * forwarder uses ?., so calls made before creation or after destruction do nothing.
     */
    private var settingPageManager: RGBottomSettingPageManager? = null

    override fun async(): Boolean {
        return false
    }

    override fun onContainerViewCreate(
        orientation: Int,
        parentModuleContentView: View?
    ): ViewGroup? {
        super.onContainerViewCreate(orientation, parentModuleContentView)
        // The base result is ignored, and the parent view itself becomes the root; if the parent
        // is not a ViewGroup the root is null and showMenuMoreView stops early.
        mRootViewGroup = parentModuleContentView as? ViewGroup

        // When ProNavState.naviState is 2, the bottom mode is hidden instead. Any other value creates
        // the manager if needed and shows the settings page.
        if (ProNavState.naviState == 2) {
            hideMenuMoreView()
        } else {
            showSettingPage()
        }

        return null // 这里不需要新增View，所以就返回空
    }

    override fun onCreate() {
        super.onCreate()
        settingPageManager?.onCreate()
    }

    override fun disposeCutoutSafetyPadding() {
        super.disposeCutoutSafetyPadding()
        settingPageManager?.disposeCutoutSafetyPadding()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        settingPageManager?.onDestroy()
        // Clearing the field means a later show call builds a new manager instead of reusing the
        // destroyed one.
        settingPageManager = null
    }

    override fun onUpdateStyle(dayStyle: Boolean) {
        super.onUpdateStyle(dayStyle)
        settingPageManager?.onUpdateStyle(dayStyle)
    }

    private fun hideSettingPage(isAnim: Boolean) {
        if (LogModule.PRO_NAV.isOpen()) {
            LogModule.PRO_NAV.info(TAG, "hideSettingPage: $isAnim")
        }
        // The page is closed through the bottom-bar view model, not the manager; if no view model
        // is registered, nothing happens.
        val bottomBarVM = mContext.getViewModel(BottomBarVM::class.java)
        bottomBarVM?.closeSettingPage(isAnim)
    }

    // 进入这些状态时收起设置页
    override fun onEnterFSM(fromState: String?, toState: String?, bundle: Bundle?) {
        super.onEnterFSM(fromState, toState, bundle)
        when (toState) {
            "Voice",
            "Colladamap",
            "EnlargeRoadmap" -> {
                hideSettingPage(true)
            }
        }
    }

    override fun onBackPressed(): Boolean {
        // No manager means the press is not consumed; a page that is showing is closed with
        // animation and the press is consumed; otherwise the manager decides.
        val manager = settingPageManager ?: return false
        if (manager.isShowing()) {
            hideSettingPage(true)
            return true
        }
        return settingPageManager?.onBackPressed() ?: false
    }

    override fun execute(api: Api): Result? {
        // Each handled id returns null after acting, except 10004, which returns the showing flag;
        // unknown ids fall through to the base class.
        when (api.id) {
            // 显示工具箱
            10001 -> {
                showToolbox()
            }
            // 显示底部模式
            10002 -> {
                showSettingPage()
            }
            // 隐藏底部模式
            10003 -> {
                hideMenuMoreView()
            }
            // 查询底部模式是否显示
            10004 -> {
                // Reports false when no manager has been created yet.
                return Result.obtain().setData(settingPageManager?.isShowing() ?: false)
            }
            // 显示更多菜单
            10005 -> {
                // paramA is passed through unchanged as the menu type.
                showMenuMoreView(api.getInt("paramA"))
            }
            // 隐藏设置页
            10006 -> {
                hideSettingPage(api.getBoolean("paramA"))
            }
            10007 -> {
                // paramA sets whether a touch outside hides the page; it is ignored when no
                // manager exists.
                settingPageManager?.setHideOnTouchOutside(
                    api.getBoolean(
                        "paramA"
                    )
                )
            }
            10008 -> {
                settingPageManager?.hideAllDialogs()
            }
            // 隐藏工具箱
            10009 -> {
                hideToolbox()
            }
            else -> {
                return super.execute(api)
            }
        }
        return null
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // Passes the component's own orientation, whereas the show methods use
        // mContext.getOrientation().
        settingPageManager?.onConfigurationChanged(mRootViewGroup, orientation);
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 只转发设置页相关的请求码
        if (requestCode == 3001 || requestCode == 3006 || requestCode == 4101 || requestCode == 4104) {
            // Other request codes get only the base handling.
            settingPageManager?.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun getFuncName(): String {
        return "RGSettingPageComponent"
    }

    /**
     * 隐藏工具箱
     */
    private fun hideToolbox() {
        settingPageManager?.hideToolbox()
    }

    /**
     * 隐藏底部模式
     * bottom mode
     */
    private fun hideMenuMoreView() {
        settingPageManager?.hideBottomSettingPage()
        val bottomBarVM = mContext.getViewModel(BottomBarVM::class.java)
        // The showing flag is cleared even when no manager exists and nothing was hidden.
        bottomBarVM?.setSettingPageShowing(false)
    }

    /**
     * 展示工具箱
     */
    private fun showToolbox() {
        settingPageManager?.showToolbox()
        val etaVM = mContext.getViewModel(RGEtaVM::class.java)
        // Opening the toolbox always hides the convoy (group travel) status.
        etaVM?.updateConvoyShowStatus(false)
    }

    /**
     * 显示底部模式
     */
    private fun showSettingPage() {
        // Lazy creation, so the first show builds the manager and later shows reuse it.
        if (settingPageManager == null) {
            settingPageManager = RGBottomSettingPageManager()
        }
        settingPageManager?.show(
            mContext.getContext(),
            mContext,
            mRootViewGroup,
            mContext.getOrientation()
        )

        val bottomBarVM = mContext.getViewModel(BottomBarVM::class.java)
        // Set to true after show returns, whatever the manager displayed.
        bottomBarVM?.setSettingPageShowing(true)

    }

    /**
     * 显示更多菜单视图
     */
    private fun showMenuMoreView(type: Int) {
        // Unlike showSettingPage, a null root is logged and the call ends without creating a
        // manager.
        if (mRootViewGroup == null) {
            LogModule.PRO_NAV.error("Common: ", "showMenuMoreView mRootViewGroup is null")
            return
        }
        if (settingPageManager == null) {
            settingPageManager = RGBottomSettingPageManager()
        }
        // Passes the activity, where showSettingPage passes mContext.getContext().
        settingPageManager?.showMenuMoreView(
            this.mContext.getActivity(),
            mContext,
            mRootViewGroup,
            mContext.getOrientation(),
            type
        )
    }

    override fun onSizeChanged() {
        super.onSizeChanged()
        settingPageManager?.onSizeChanged()
    }

    override fun onScreenTouchDown() {
        super.onScreenTouchDown()
        settingPageManager?.onScreenTouchDown()
    }

    override fun onNavPageToTop(b: Bundle?) {
        super.onNavPageToTop(b)
        // If the bundle or its from_page key is missing, fromPage is null and is logged and passed
        // on as null.
        val fromPage = b?.getString("from_page")
        if (LogModule.PRO_NAV.isOpen()) {
            LogModule.PRO_NAV.info(TAG, "onNavPageToTop: $fromPage")
        }
        settingPageManager?.onNavPageToTop(fromPage)
    }

}
