/*
 * Runs the bottom status bar of the navigation screen: it sends clicks on that bar to the UI
 * context's action handler and pushes view-model state into the bar. The bar view is built the
 * first time api 10103 arrives, using a root group that the caller supplies, and is then kept in
 * bottomBarStatusView. Until then, every api branch and LiveData observer that touches it does
 * nothing, because each call on the view is null-safe. Other code drives the component through
 * execute with numeric api ids, to show or hide the content view, ask about the bar's state or
 * drive the progress indicators. Showing and hiding the status view lock and unlock bottom-bar
 * scrolling and switch the continue view the opposite way.
 */
package com.baidu.navisdk.pronavi.ui.newnavi.component

import android.view.View
import android.view.ViewGroup
import com.baidu.navisdk.apicenter.Api
import com.baidu.navisdk.apicenter.Result
import com.baidu.navisdk.asr.AsrController
import com.baidu.navisdk.behavrules.event.MultiRouteSwitchEvent
import com.baidu.navisdk.behavrules.util.BehaviorRuleManager
import com.baidu.navisdk.module.abtest.model.AbTestModel
import com.baidu.navisdk.module.newguide.subviews.RGBottomBarStatusView
import com.baidu.navisdk.module.pronavi.LoadingCallback
import com.baidu.navisdk.pronavi.data.BottomStatusData as RGBottomStatusData
import com.baidu.navisdk.pronavi.data.vm.RGNewBottomBarVM as BottomBarVM
import com.baidu.navisdk.pronavi.data.vm.RGNewContinueViewVM as ContinueViewVM
import com.baidu.navisdk.pronavi.data.vm.StatusDisplayViewModel
import com.baidu.navisdk.pronavi.ui.base.RGUiComponent
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.ui.routeguide.control.RGPanelController
import com.baidu.navisdk.ui.routeguide.mapmode.subview.RouteSwitchSubview
import com.baidu.navisdk.util.common.LogModule
import com.baidu.navisdk.util.statistic.userop.UserOpStatistics

class RGBottomBarStatusComponent(context: RGUiContext) : RGUiComponent<RGUiContext>(context) {

    /**
     * Only getBottomStatusBarView assigns this, and nothing resets it, so a later 10103 call
     * returns the same view and ignores the new root group.
     */
    private var bottomBarStatusView: RGBottomBarStatusView? = null

    override fun onCreate() {
        super.onCreate()
        initView()
    }

    private fun initView() {
        // Both callbacks are attached once the view exists (it is made on api 10103); the calls
        // are null-safe, so nothing is attached while it is null.
        bottomBarStatusView?.run {
            setBottomBarStatusCallback(object : RGBottomBarStatusView.BottomBarStatusCallback {
                override fun onResumeClick() {
                    getUiContext().getActionHandler().resume()
                    // Resume is reported to the AB test only for group types 1 and 2; every other
                    // group just resumes.
                    if (AbTestModel.getInstance().getGroupType() == 1 || AbTestModel.getInstance().getGroupType() == 2) {
                        AbTestModel.getInstance().reportResume()
                    }
                }

                override fun onRefreshClick() {
                    getUiContext().getActionHandler().refresh()
                }

                override fun onContinueClick() {
                    // Same steps as onSure in showSwitchRouteNotification: handle(3, 0, 0, null),
                    // the 3.s.5 statistic, the continue report for AB groups 1 and 2, then the
                    // multi-route continue event.
                    getUiContext().getActionHandler().handle(3, 0, 0, null)
                    UserOpStatistics.getInstance().add("3.s.5", null, null, "")
                    //点击继续导航按钮
                    if (AbTestModel.getInstance().getGroupType() == 1 || AbTestModel.getInstance().getGroupType() == 2) {
                        AbTestModel.getInstance().reportContinue()
                    }
                    // Sent after the action handler call, whatever the AB group.
                    BehaviorRuleManager.getInstance().dispatchEvent(MultiRouteSwitchEvent("asr_e_c_multi_route_continue"))
                }
            })
        }

        // The two callbacks mirror each other: hiding unlocks bottom-bar scrolling and shows the
        // continue view, while showing locks scrolling and hides it.
        bottomBarStatusView?.setStatusViewVisibilityListener(object : RGBottomBarStatusView.StatusViewVisibilityListener {
            override fun onHideStatusView() {
                if (LogModule.PRO_NAV.isLoggable()) {
                    LogModule.PRO_NAV.e(TAG, "onHideStatusView: ")
                }
                // If the context has no such view model, the safe call skips the scroll change but
                // the continue-view update below still runs.
                val bottomBarVM = getUiContext().getViewModel(BottomBarVM::class.java)
                bottomBarVM?.forbidScroll(false)
                getUiContext().getViewModel(ContinueViewVM::class.java)?.updateContinueViewVisibleModel(true)
            }

            override fun onShowStatusView() {
                if (LogModule.PRO_NAV.isLoggable()) {
                    LogModule.PRO_NAV.e(TAG, "onShowStatusView: ")
                }
                // Calls api 7006 on RGNewQuitNaviComponent before the scroll lock and ignores its
                // result.
                getUiContext().getApiCenter().target("RGNewQuitNaviComponent").api(7006).call()
                val bottomBarVM = getUiContext().getViewModel(BottomBarVM::class.java)
                bottomBarVM?.forbidScroll(true)
                getUiContext().getViewModel(ContinueViewVM::class.java)?.updateContinueViewVisibleModel(false)
            }
        })
    }

    /**
     * Sets the ASR route-switch flag, then calls only onGoNavi on a local listener. The net effect
     * is a resume, an AB resume report for groups 1 and 2, and the 3.s.c statistic; onSure and
     * onTimeUp are not called from here.
     */
    private fun showSwitchRouteNotification() {
        AsrController.getInstance().setSwitchRouteShowing(true)
        val switchListener = object : RouteSwitchSubview.RouteSwitchListener {
            override fun onTimeUp() {
            }

            override fun onSure() {
                getUiContext().getActionHandler().handle(3, 0, 0, null)
                UserOpStatistics.getInstance().add("3.s.5", null, null, "")
                //点击继续导航按钮
                if (AbTestModel.getInstance().getGroupType() == 1 || AbTestModel.getInstance().getGroupType() == 2) {
                    AbTestModel.getInstance().reportContinue()
                }
                BehaviorRuleManager.getInstance().dispatchEvent(MultiRouteSwitchEvent("asr_e_c_multi_route_continue"))
            }

            override fun onGoNavi() {
                getUiContext().getActionHandler().resume()
                if (AbTestModel.getInstance().getGroupType() == 1 || AbTestModel.getInstance().getGroupType() == 2) {
                    AbTestModel.getInstance().reportResume()
                }
            }
        }
        switchListener.onGoNavi()

        UserOpStatistics.getInstance().add("3.s.c", "", null, null)
    }

    /**
     * Branches for 10101, 10102 and 10107 fall through to return null; unknown ids return whatever
     * the superclass returns.
     */
    override fun execute(api: Api): Result? {
        when (api.getId()) {
            // show the component's view
            10101 -> {
                getContentView().visibility = View.VISIBLE
                return null
            }
            // hide the component's view
            10102 -> {
                getContentView().visibility = View.GONE
                return null
            }
            // create the status view inside the given root
            10103 -> {
                val result = Result.obtain()
                // root_view_group must hold a ViewGroup; if it is missing or of another type, the
                // cast throws.
                return result.setData(getBottomStatusBarView(api.get("root_view_group") as ViewGroup))
            }
            10104 -> {
                // Returns the component itself, so the caller can reach it directly.
                return Result.obtain().setData(this)
            }
            10105 -> {
                // The data is null rather than false while the view has not been created; the same
                // holds for 10106.
                return Result.obtain().setData(bottomBarStatusView?.isShowing())
            }
            10106 -> {
                return Result.obtain().setData(bottomBarStatusView?.isViewVisible())
            }
            // update the progress view
            10107 -> {
                // show_type is required and must be a Number, or the cast throws. show_text may be
                // absent and then becomes an empty string, and show_callback may be null.
                val showType = (api.get("show_type") as Number).toInt()
                val showText = (api.get("show_text") as String?).orEmpty()
                val loadingCallBack = api.get("show_callback") as LoadingCallback?
                handleProgressView(RGBottomStatusData(showType, showText, loadingCallBack))
            }
            else -> {
                return super.execute(api)
            }
        }
        // Only the 10107 branch reaches this line, because every other branch returns directly.
        return null
    }

    private fun getBottomStatusBarView(rootViewGroup: ViewGroup): RGBottomBarStatusView {
        if (bottomBarStatusView == null) {
            // initView runs again here because only now is the field non-null, so this is the call
            // that actually attaches both callbacks.
            bottomBarStatusView = RGBottomBarStatusView(mContext, getUiContext().getContext(), rootViewGroup, getUiContext().getActionHandler())
            initView()
        }
        // The branch above has just assigned the field, or it was already set, so the !! does not
        // throw.
        return bottomBarStatusView!!
    }

    private fun handleProgressView(bottomStatusData: RGBottomStatusData) {
        if (LogModule.PRO_NAV.isLoggable()) {
            LogModule.PRO_NAV.e(TAG, "handleProgressView: bottomStatusData = $bottomStatusData")
        }
        // Types 1 and 3 show the normal or special progress with text and callback, and 2 and 4
        // hide them. For example, show_type 4 hides the special progress and ignores the text and
        // callback; any other value does nothing.
        when (bottomStatusData.showType) {
            1 -> {
                bottomBarStatusView?.showNormalProgress(bottomStatusData.showText, bottomStatusData.loadingCallback)
            }
            2 -> {
                bottomBarStatusView?.hideNormalProgress()
            }
            3 -> {
                bottomBarStatusView?.showSpecialProgress(bottomStatusData.showText, bottomStatusData.loadingCallback)
            }
            4 -> {
                bottomBarStatusView?.hideSpecialProgress()
            }
            else -> {

            }
        }
    }

    /**
     * Only delegates; bottomBarStatusView is not cleared here.
     */
    override fun onDestroy() {
        super.onDestroy()
    }

    override fun getFuncName(): String {
        return "RGBottomBarStatusComponent"
    }

    override fun initLiveData() {
        super.initLiveData()
        // Observers are bound to this component as lifecycle owner; if a view model is missing,
        // its whole group of observers is skipped.
        mContext.getViewModel(BottomBarVM::class.java)?.run {
            getTopBarStateModel().observe(this@RGBottomBarStatusComponent, { topBarState ->
                topBarState?.run {
                    if (LogModule.PRO_NAV.isLoggable()) {
                        LogModule.PRO_NAV.e(TAG, "initLiveData: getTopBarStateModel = $topBarState")
                    }
                    bottomBarStatusView?.updateTopBarState(topBarState)
                }
            })
            getCloseSettingPageModel().observe(this@RGBottomBarStatusComponent, { isOut ->
                if (isOut == false) {
                    bottomBarStatusView?.hide()
                }
            })
        }
        mContext.getViewModel(StatusDisplayViewModel::class.java)?.run {
            getStatusViewVisibleModel().observe(this@RGBottomBarStatusComponent, { integer ->
                if (LogModule.PRO_NAV.isLoggable()) {
                    LogModule.PRO_NAV.e(TAG, "initLiveData: getStatusViewVisibleModel = $integer")
                }
                // The value is passed on unchanged, and the view decides what it means.
                bottomBarStatusView?.updateStatusViewVisible(integer)
            })
            getRouteSwitchViewModel().observe(this@RGBottomBarStatusComponent, { isShow ->
                if (LogModule.PRO_NAV.isLoggable()) {
                    LogModule.PRO_NAV.e(TAG, "initLiveData: getRouteSwitchViewModel = $isShow")
                }
                // A null value is ignored. True opens the switch notification, and false hides
                // panel 143 through RGPanelController.
                if (isShow != null) {
                    if (isShow) {
                        showSwitchRouteNotification()
                    } else {
                        RGPanelController.getInstance().hidePanel(143)
                    }
                }
            })
            getTempHideViewModel().observe(this@RGBottomBarStatusComponent, { show ->
                if (LogModule.PRO_NAV.isLoggable()) {
                    LogModule.PRO_NAV.e(TAG, "initLiveData: getTempHideViewModel = $show")
                }
                // The sense is inverted: true cancels the temporary hide and false hides the view
                // temporarily.
                if (show) {
                    bottomBarStatusView?.cancelTempHide()
                } else {
                    bottomBarStatusView?.tempHide()
                }
            })
            getStatusViewShowModel().observe(this@RGBottomBarStatusComponent, { isShow ->
                if (LogModule.PRO_NAV.isLoggable()) {
                    LogModule.PRO_NAV.e(TAG, "initLiveData: getStatusViewShowModel = $isShow")
                }
                // Unlike the close-setting observer, both values act here: true shows the view and
                // false hides it.
                if (isShow) {
                    bottomBarStatusView?.show()
                } else {
                    bottomBarStatusView?.hide()
                }
            })
        }
    }
}
