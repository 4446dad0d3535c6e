/*
 * Drives the right-hand button of the new navigation bottom bar, which either starts quitting
 * guidance or collapses an expanded bottom panel, depending on the last scroll status reported by
 * the exit-button view model. onCreate looks up the button views in the root view, initLiveData
 * keeps their visibility, text, icon and typeface in step with the view models, and onClick routes
 * taps. At the bottom status a tap either quits at once, when a feature switch skips confirmation,
 * or shows an operable confirmation notification whose callbacks lead to clickQuitNavi, a delayed
 * BNRouteGuider quit, or clearing the showing flag in StatusDisplayViewModel. Other components
 * reach it through execute with numeric api ids.
 */
package com.baidu.navisdk.pronavi.ui.newnavi.component

import android.content.res.Configuration
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.baidu.navisdk.NavFeatureSwitch
import com.baidu.navisdk.apicenter.Api
import com.baidu.navisdk.apicenter.Result
import com.baidu.navisdk.behavrules.event.MultiRouteSwitchEvent
import com.baidu.navisdk.behavrules.util.BehaviorRuleManager
import com.baidu.navisdk.comapi.routeguide.BNRouteGuider
import com.baidu.navisdk.comapi.setting.BNSettingManager
import com.baidu.navisdk.embed.R
import com.baidu.navisdk.framework.interfaces.pronavi.hd.IRGHDUiSwitch
import com.baidu.navisdk.model.datastruct.ScrollStatus
import com.baidu.navisdk.module.abtest.model.AbTestModel
import com.baidu.navisdk.module.vehiclemanager.VehicleManager
import com.baidu.navisdk.pronavi.data.vm.RGNewBottomBarVM as BottomBarVM
import com.baidu.navisdk.pronavi.data.vm.RGNewExitBtnViewVM as ExitButtonViewModel
import com.baidu.navisdk.pronavi.data.vm.StatusDisplayViewModel
import com.baidu.navisdk.pronavi.ui.base.RGUiComponent
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.pronavi.ui.carlife.controller.CarLifeAnimationController
import com.baidu.navisdk.ugc.replenishdetails.ReplenishDetailsH5Controller
import com.baidu.navisdk.ui.routeguide.RouteGuideManager
import com.baidu.navisdk.ui.routeguide.control.RGControlFlags
import com.baidu.navisdk.ui.routeguide.control.RGControlManager
import com.baidu.navisdk.ui.routeguide.mapmode.subview.RouteSwitchSubview
import com.baidu.navisdk.ui.routeguide.utils.RouteGuideUtils2
import com.baidu.navisdk.ui.util.ResUtils
import com.baidu.navisdk.util.common.DistanceFormatter
import com.baidu.navisdk.util.common.LogModule
import com.baidu.navisdk.util.statistic.userop.UserOpStatistics
import com.baidu.navisdk.util.worker.lite.BNWorkerCenter

/**
 * Acts as click listener for its own bottom-bar views; mContext must supply a root view containing
 * those ids before onCreate runs.
 */
class RGNewQuitNaviComponent(context: RGUiContext) :
    RGUiComponent<RGUiContext>(context), IRGHDUiSwitch, View.OnClickListener {

    /**
     * Read by isShowQuitLayout and hidden by hideQuiteNaviView; while it is null the quit layout
     * counts as not shown, so back presses and api 7006 do nothing.
     */
    private var quitNaviLayout: View? = null
    private var mQuitNaviBtn: TextView? = null
    private var mQuitNaviBtnIcon: ImageView? = null
    private var bottomRightLayout: View? = null
    private var addReport: View? = null
    /**
     * Last status from quiteViewChangeModel; it starts at BOTTOM, so taps act as quit until the
     * model reports another status.
     */
    private var cutScrollStatus = ScrollStatus.BOTTOM
    /**
     * Last mode passed to changeQuiteBtnText (true for exit, false for close-detail), kept so a
     * configuration change can redraw the same mode.
     */
    private var exitBtn = true

    override fun onCreate() {
        super.onCreate()
        initExitBtn()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hiding here also cancels any pending hide timeout.
        hideQuiteNaviView()
    }

    override fun initTriggers(): Array<String> {
        return arrayOf("bottom_eta_init")
    }

    override fun initLiveData() {
        super.initLiveData()
        getUiContext().getViewModel(ExitButtonViewModel::class.java)?.apply {
            // The observed value is a View visibility constant applied as is.
            exitBtnVisibleModel.observe(this@RGNewQuitNaviComponent) {
                bottomRightLayout?.visibility = it
            }
            quiteViewChangeModel.observe(this@RGNewQuitNaviComponent) {
                it?.let{
                    cutScrollStatus = it
                    if(cutScrollStatus == ScrollStatus.BOTTOM){
                        // Restores the visibility the exit model last held; the !! means that
                        // model must already carry a value when a BOTTOM status arrives.
                        bottomRightLayout?.visibility = exitBtnVisibleModel.value!!
                        changeQuiteBtnText(true)
                    } else {
                        // Any other status keeps the button visible so a tap can collapse the
                        // panel, closes a visible quit layout and switches to the close-detail
                        // text and pack icon.
                        bottomRightLayout?.visibility = View.VISIBLE
                        if(isShowQuitLayout()){
                            hideQuiteNaviView()
                        }
                        changeQuiteBtnText(false)
                    }
                }
            }
        }
        getUiContext().getViewModel(BottomBarVM::class.java)?.apply {
            getCloseSettingPageModel().observe(this@RGNewQuitNaviComponent) {
                // Only an explicit false from the close-setting model hides the layout; true or
                // null leave it as it is.
                if (it==false&&isShowQuitLayout()) {
                    hideQuiteNaviView()
                }
            }
        }
    }

    private fun initExitBtn() {
        // The !! on getRootView throws a NullPointerException if the root view is not ready at
        // onCreate.
        bottomRightLayout = mContext.getRootView()!!.findViewById(R.id.bn_rg_bottombar_new_right_ly)
        if (LogModule.PRO_NAV.isDebugEnabled()) {
            LogModule.PRO_NAV.debug(tag, "initExitBtn exitBtn width = ${bottomRightLayout?.width} ")
        }
        mQuitNaviBtn = mContext.getRootView()!!.findViewById(R.id.bnav_rg_bottombar_new_right_btn)
        mQuitNaviBtnIcon = mContext.getRootView()!!.findViewById(R.id.bnav_rg_bottombar_new_right_icon)
        addReport = mContext.getRootView()!!.findViewById(R.id.add_report)

        bottomRightLayout?.setOnClickListener(this)
        mQuitNaviBtn?.setOnClickListener(this)
        mQuitNaviBtnIcon?.setOnClickListener(this)
        addReport?.setOnClickListener(this)
        // The CarLife controller gets the exit TextView here and is later told about onQuitNavi
        // and onShowQuitNotification.
        CarLifeAnimationController.getInstance().setExitButton( mQuitNaviBtn)
    }

    /**
     * Only the button text and icon ids are handled; taps on the other registered views fall
     * through the when without effect.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.bnav_rg_bottombar_new_right_btn,
            R.id.bnav_rg_bottombar_new_right_icon -> {
                if (LogModule.PRO_NAV.isDebugEnabled()) {
                    LogModule.PRO_NAV.debug(tag, "rightBtnClick: cutScrollStatus = $cutScrollStatus")
                }
                if (cutScrollStatus == ScrollStatus.BOTTOM) {
                    getUiContext().getNaviListener()?.onQuitBtnClick()
                    // With either skip switch on, guidance is quit straight away through
                    // showQuitNaviView; otherwise the confirmation notification appears with a
                    // restarted hide timeout.
                    if (NavFeatureSwitch.skipQuitConfirm() || NavFeatureSwitch.skipQuitNotification()) {
                        showQuitNaviView()
                    } else {
                        quiteNavi(true)
                        showVirtualManAction()
                    }
                    // Runs after both branches, so the showing flag turns true even on the skip
                    // path; onHide and the close listener set it back to false.
                    getUiContext().getViewModel(StatusDisplayViewModel::class.java)?.apply {
                        setQuitNotificationShowing(true)
                    }
                } else {
                    // Outside BOTTOM the same button asks the bottom bar model to update with true
                    // instead of quitting.
                    getUiContext().getViewModel(BottomBarVM::class.java)?.apply {
                        updateBottomBar(true)
                    }
                }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // Reapplies the stored mode so size and typeface follow the new orientation.
        changeQuiteBtnText(exitBtn)
    }

    private fun isShowExitIcon(): Boolean {
        // The icon is hidden only in landscape CarLife.
        return !isLandscapeCarLife() || orientation != Configuration.ORIENTATION_LANDSCAPE
    }

    private fun getTypeFace(): Typeface {
        // Bold is used only when CarLife is landscape and the current orientation is landscape,
        // matching the case where the icon is hidden.
        return if (isLandscapeCarLife() && orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Typeface.defaultFromStyle(Typeface.BOLD)
        } else {
            Typeface.defaultFromStyle(Typeface.NORMAL)
        }
    }

    private fun changeQuiteBtnText(isShowQuite: Boolean) {
        if (LogModule.PRO_NAV.isDebugEnabled()) {
            LogModule.PRO_NAV.debug(tag, "changeQuiteViewChange: isShowQuite = $isShowQuite")
        }
        // Stored before the views change so onConfigurationChanged can replay it.
        exitBtn = isShowQuite
        mQuitNaviBtnIcon?.apply {
            if(isShowExitIcon()) {
                visibility = View.VISIBLE
                // getTopDrawable gives the exit drawable for true and the pack drawable for false.
                ResUtils.setImageResource(this, getTopDrawable(isShowQuite), null)
            } else {
                visibility = View.GONE
            }
        }
        mQuitNaviBtn?.apply {
            visibility = View.VISIBLE
            if (!isShowQuite) {
                setText(R.string.nsdk_string_close_detail)
            } else {
                setText(R.string.nsdk_string_exit)
            }

            // Landscape CarLife uses its own dimen for text size; every other case uses 14dp, both
            // set in pixels.
            if (isLandscapeCarLife() && orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    RouteGuideUtils2.getPixelOffset(R.dimen.nsdk_rg_icar_eta_quite_txt_size)
                )
            } else {
                setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    RouteGuideUtils2.getPixelOffset(R.dimen.navi_dimens_14dp)
                )
            }
            typeface = getTypeFace()
        }
    }

    /**
     * Handles the numeric api ids sent by other components; ids not listed go to the base class.
     */
    override fun execute(api: Api): Result? {
        // 7001/7002 show or hide the exit button, 7004 returns this component
        when(api.id){
            7001 -> bottomRightLayout?.visibility = View.VISIBLE
            7002 -> bottomRightLayout?.visibility = View.INVISIBLE
            7004 -> {
                return Result.obtain().setData(this)
            }
            7005 ->{
                // The parameter must be a Boolean: true restarts the hide timeout, false only
                // shows the notification.
                val resetTimeOut = api.get<Any>("need_reset_time_out")
                quiteNavi(resetTimeOut as Boolean)
            }
            7006 -> {
                if(isShowQuitLayout()){
                    hideQuiteNaviView()
                }
            }
            else -> return super.execute(api)
        }
        // Handled ids other than 7004 return null.
        return null
    }

    /**
     * Back is consumed only while the quit layout is visible, and it closes that layout.
     */
    override fun onBackPressed(): Boolean {
        if (isShowQuitLayout()) {
            hideQuiteNaviView()
            return true
        }
        return false
    }

    private fun isShowQuitLayout(): Boolean {
        return quitNaviLayout != null && quitNaviLayout!!.visibility == View.VISIBLE
    }

    private fun hideQuiteNaviView() {
        quitNaviLayout?.visibility = View.GONE
        cancelHideTimeout()
    }

    private fun getTopDrawable(isShowQuite: Boolean): Int {
        return if (!isShowQuite) R.drawable.bnav_bottom_new_right_pack else R.drawable.bnav_bottom_new_right_exit
    }


    /**
     * Timeout handling reuses hideQuiteNaviView, which also cancels any remaining timeout.
     */
    override fun hideByTimeOut() {
        hideQuiteNaviView()
    }


    /**
     * Returns without doing anything while RGControlFlags reports blocked; otherwise it runs the
     * quit path and tells the CarLife controller.
     */
    private fun showQuitNaviView(){
        if (RGControlFlags.instance.isBlocked()){
            return
        }
        ReplenishDetailsH5Controller.clearIds()
        clickQuitNavi()
        CarLifeAnimationController.getInstance().onQuitNavi()
    }

    /**
     * Each call shows a new confirmation notification and records the same statistic, whether or
     * not the timeout is reset.
     */
    private fun quiteNavi(isNeedResetTimeout: Boolean) {
        showQuitOperableNotification()
        if (isNeedResetTimeout) {
            cancelHideTimeout()
            startHideTimeout(10000)
        }
        UserOpStatistics.getInstance().add("3.7.5")
    }

    private fun showQuitOperableNotification(){
        // The subtitle is getDrivingInfo's text, or empty when that returns null; the extra button
        // text is set only while ReplenishDetailsH5Controller holds ids, and is null otherwise.
        RGControlManager.getInstance().newOperableNotification(10086).setPriority(100).setAutoHideTime(20000).setMainTitle("是否退出导航？").setSubTitle(getDrivingInfo() ?: "").setStyle(2).setStyleFlag(false).setConfirmText("退出导航")
            .setExtraButtonText(if(ReplenishDetailsH5Controller.getIdList().size >0) "完善上报" else null).setCancelText("取消").withCloseButton().setListener(object : RouteSwitchSubview.RouteSwitchListener {
                // Runs clickQuitNavi first, then queues QuitNaviDelayTask with a 2000 delay, so
                // BNRouteGuider.quitNavi runs later on a worker; the statistic gets "2" when
                // vehicle type is 1, else "1".
                override fun onExtraBtnClick() {
                    clickQuitNavi()
                    BNWorkerCenter.postDelayed(QuitNaviDelayTask(), 2000L)
                    UserOpStatistics.getInstance().add("8.8.1.3", if(VehicleManager.getInstance().getVehicleType()==1) "2" else "1","2")
                }

                override fun onShow() {}

                override fun onConfirmBtnClick() {
                    // Confirm goes through showQuitNaviView and so respects the blocked check.
                    showQuitNaviView()
                }

                // onHide and the close listener both clear the showing flag and record the same
                // statistic.
                override fun onHide() {
                    if (LogModule.PRO_NAV.isDebugEnabled()) {
                        LogModule.PRO_NAV.debug(tag, "onHideQuiteBtn: ")
                    }
                    getUiContext().getViewModel(StatusDisplayViewModel::class.java)?.apply {
                        setQuitNotificationShowing(false)
                    }
                    UserOpStatistics.getInstance().add("3.7.5", "1")
                }
            })
            .setCloseClickListener {
                getUiContext().getViewModel(StatusDisplayViewModel::class.java)?.apply {
                    setQuitNotificationShowing(false)
                }
                UserOpStatistics.getInstance().add("3.7.5", "1")
            }
            .show()
        CarLifeAnimationController.getInstance().onShowQuitNotification()
    }

    private fun showVirtualManAction(){
        // Asks the route-guide logic context to call the virtual human service with fixed
        // arguments.
        val logicContext = RouteGuideManager.getInstance().logicContext
        logicContext.callService("RGVirtualHumanService", 1, "1307")
    }


    /**
     * Needs both a view callback and BNSettingManager.isQuitNaviEnable(); only then are
     * onQuitNavi, the AB test report, the statistics and the behaviour event issued, in that
     * order.
     */
    private fun clickQuitNavi() {
        if(LogModule.PRO_NAV.isDebugEnabled()){
            LogModule.PRO_NAV.debug(tag, "clickQuitNavi: ")
        }
        val subViewListener = getUiContext().getViewCallback()
        subViewListener?.let{
            if (!BNSettingManager.isQuitNaviEnable()) {
                // Because let is inline, this return leaves clickQuitNavi itself, so nothing below
                // runs when quitting is disabled.
                return
            }
            it.onQuitNavi()
            AbTestModel.getInstance().reportQuitNavi()
            UserOpStatistics.getInstance().add("3.7.5", "2")
            UserOpStatistics.getInstance()
                .add("3.v.a", "1","1",null)

            BehaviorRuleManager.getInstance().dispatchEvent(MultiRouteSwitchEvent("asr_e_c_quit_navi"))
        }
    }

    override fun getFuncName() = "RGNewQuitNaviComponent"

    override fun containerId(): Int {
        return R.id.bn_rg_bottombar_new_ll
    }

    /**
     * Builds the notification subtitle from the distance and time that getRouteDrivingInfo puts
     * into the bundle.
     */
    private fun getDrivingInfo(): String? {
        val bundle = Bundle()
        val ret = BNRouteGuider.getInstance().getRouteDrivingInfo(bundle)
        if (LogModule.PRO_NAV.isDebugEnabled()) {
            LogModule.PRO_NAV.debug(tag, "getDrivingInfo: " + ret + "," + bundle)
        }
        // 已行驶路程
        var drivingDistance = 0
        // 已行驶时间
        var drivingTime: Long = 0
        if (bundle.containsKey("distance")) {
            // Missing or negative values stay 0; for example, -5 becomes 0 and 1200 becomes 1200
            // as an Int.
            drivingDistance = if (bundle.getLong("distance") < 0) 0 else bundle.getLong("distance").toInt()
        }
        if (bundle.containsKey("time")) {
            drivingTime = if (bundle.getLong("time") < 0) 0 else bundle.getLong("time")
        }
        if (LogModule.PRO_NAV.isDebugEnabled()) {
            LogModule.PRO_NAV.debug(tag, "getDrivingInfo: drivingDistance = $drivingDistance, drivingTime = $drivingTime")
        }
        if (drivingDistance < 0 || drivingTime < 0) {
            if (LogModule.PRO_NAV.isWarnEnabled()) {
                LogModule.PRO_NAV.warn(tag, "getDrivingInfo data not valid")
            }
            return null
        }

        // A zero value shows a dash placeholder, so distance 0 with time 90 gives the distance
        // placeholder followed by the formatted time.
        val distanceFormat = if (drivingDistance > 0) DistanceFormatter.formatDistance(drivingDistance) else "--米"
        val timeFormat = if (drivingTime > 0) DistanceFormatter.getFormatTime(drivingTime) else "--分钟"
        // The prefix, distance and time are joined with single spaces.
        val info = String.format("%s %s %s", "已行驶", distanceFormat, timeFormat)
        if (LogModule.PRO_NAV.isDebugEnabled()) {
            LogModule.PRO_NAV.debug(tag, "getDrivingInfo: $info")
        }
        return info
    }


    companion object {
        /**
         * Posted from onExtraBtnClick so that the route guider's quit runs after the delay, not
         * inside the click callback.
         */
        private class QuitNaviDelayTask : Runnable {
            override fun run() {
                BNRouteGuider.getInstance().quitNavi()
            }
        }
    }
}
