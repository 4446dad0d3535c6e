/*
 * Shows a vertical popup of navi-play buttons below an anchor view supplied by the bottom
 * fixed-button component, only in landscape and only while the FixedButtonCollect visibility
 * LiveData reads VISIBLE. onCreate subscribes to that visibility, and both visibility changes and
 * configuration changes route into showNaviPlay or hideNaviPlay. A click forwards the button's tag
 * index to the view callback, dispatches a voice-mode event and closes the popup. Every dismissal
 * runs onPopupDismissed, which cancels the hide timeout and sets the fixed buttons to GONE.
 */
package com.baidu.navisdk.pronavi.icar.ui.naviplay

import android.content.res.Configuration
import android.graphics.Rect
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.lifecycle.Observer
import com.baidu.navisdk.behavrules.event.MultiRouteSwitchEvent
import com.baidu.navisdk.behavrules.util.BehaviorRuleManager
import com.baidu.navisdk.embed.R
import com.baidu.navisdk.pronavi.ui.base.RGUiComponent
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.pronavi.ui.buttoncollect.data.RGBtnData
import com.baidu.navisdk.pronavi.ui.buttoncollect.fixed.FixedButtonCollect
import com.baidu.navisdk.pronavi.ui.buttoncollect.naviplay.NaviPlayButtonCollect
import com.baidu.navisdk.pronavi.ui.buttoncollect.naviplay.RGNaviPlayView
import com.baidu.navisdk.ui.routeguide.utils.RouteGuideUtils2
import com.baidu.navisdk.ui.util.ResUtils
import com.baidu.navisdk.ui.widget.BNSafePopupWindow
import com.baidu.navisdk.util.common.LogModule
import com.baidu.navisdk.util.jar.JarUtils
import com.baidu.navisdk.util.statistic.userop.UserOpStatistics

class RGICarNaviPlayComponent(context: RGUiContext):
    RGUiComponent<RGUiContext>(context), RGNaviPlayView.OnClickListener {

    /**
     * A new window is built on each show; after a dismiss the old instance stays here, so callers
     * check isShowing rather than null.
     */
    private var mPopupWindow: PopupWindow? = null

    /**
     * Does nothing on updates, because showNaviPlay reads the list's current value when it builds
     * the popup.
     */
    private val mNaviPlayObserver: Observer<ArrayList<RGBtnData>> by lazy {
        Observer {
            // do nothing
        }
    }

    private fun handleVisibilityChanged(integer: Int?) {
        // Null or any non-VISIBLE value hides the popup; VISIBLE shows it only in landscape and
        // leaves portrait untouched.
        if (integer == null || integer != View.VISIBLE) {
            hideNaviPlay()
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE){ // 只在横屏时显示
            showNaviPlay()
        }
    }

    override fun onConfigurationChanged(configuration: Configuration?) {
        super.onConfigurationChanged(configuration)
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val fixedButtonCollect = getUiContext().getViewModel(FixedButtonCollect::class.java)
            // Elvis binds tighter than ==, so a missing view model or a null value counts as GONE
            // and nothing is shown.
            if (fixedButtonCollect?.visibilityLD?.value ?: View.GONE == View.VISIBLE) {
                showNaviPlay()
            }
        } else {
            hideNaviPlay()
        }
    }

    private fun onPopupDismissed() {
        cancelHideTimeout()
        val fixedButtonCollect = getUiContext().getViewModel(FixedButtonCollect::class.java)
        // This feeds back through handleVisibilityChanged into hideNaviPlay, which does nothing
        // because the popup is already closed.
        fixedButtonCollect?.updateVisibility(View.GONE)
    }

    override fun onClickNaviPlayView(btnData: RGBtnData, view: View) {
        // The tag must hold the index as decimal text, for example "2", which leads to the
        // quiet-mode event below.
        val parseInt = Integer.parseInt(view.tag.toString())
        val logModule = LogModule.PRO_NAV
        if (logModule.isDebugEnabled()) {
            logModule.debug(TAG, "onClickNaviPlayView: $btnData, $parseInt")
        }
        val subViewListener = getUiContext().getViewCallback()
        if (subViewListener != null) {
            // The action, event and statistic run only when a view callback exists; indexes 0 and
            // 1 both send the play event, and other values send no event.
            subViewListener.onSubViewAction(6, 0, parseInt, null)
            when (parseInt) {
                0 -> BehaviorRuleManager.getInstance().dispatchEvent(MultiRouteSwitchEvent("asr_e_c_voice_mode_play"))
                1 -> BehaviorRuleManager.getInstance().dispatchEvent(MultiRouteSwitchEvent("asr_e_c_voice_mode_play"))
                2 -> BehaviorRuleManager.getInstance().dispatchEvent(MultiRouteSwitchEvent("asr_e_c_voice_mode_quiet"))
                3 -> BehaviorRuleManager.getInstance().dispatchEvent(MultiRouteSwitchEvent("asr_e_c_voice_mode_justwarning"))
                else -> {}
            }
            UserOpStatistics.getInstance().add("3.5.7.2", RouteGuideUtils2.formatIndex(parseInt), null, "3")
        }
        // Runs after every click, whether or not a callback was found.
        hideNaviPlay()
    }

    private fun getNaviPlayAnchorView(): View? {
        // Asks the bottom fixed-button component for API 40100 and casts its data to a View; a
        // null result means there is no anchor.
        val apiResult = mContext.getApiCenter().target("RGICarBottomFixedBtnComponent").api(40100).call()
        return apiResult?.getData() as View?
    }

    private fun hideNaviPlay() {
        val logModule = LogModule.PRO_NAV
        if (logModule.isDebugEnabled()) {
            logModule.debug(TAG, "hideNaviPlay: ")
        }
        if (mPopupWindow?.isShowing == true) {
            mPopupWindow?.dismiss()
        }
    }

    private fun showNaviPlay() {
        val logModule = LogModule.PRO_NAV
        if (logModule.isDebugEnabled()) {
            logModule.debug(TAG, "showNaviPlay: ")
        }
        // Prevents a second popup from being stacked over one that is already visible.
        if (mPopupWindow?.isShowing == true) {
            return
        }
        // 拿到小图标显示的anchorview
        val anchorView = getNaviPlayAnchorView()
        if (anchorView == null) {
            if (logModule.isDebugEnabled()) {
                logModule.debug(TAG, "showNaviPlay: anchor view is null")
            }
            return
        }
        val appContext = getUiContext().getApplicationContext()
        val naviPlayView = RGNaviPlayView(appContext)
        val naviPlayCollect = mContext.getViewModel(NaviPlayButtonCollect::class.java)
        // This is a snapshot of the current value and may be null; the height then uses a size of
        // 0.
        val mBtnListLiveData = naviPlayCollect?.getBtnListLiveData()?.value
        naviPlayView.orientation = LinearLayout.VERTICAL
        ResUtils.setBackground(naviPlayView, R.drawable.bnav_rg_btn_new_transparency_bg)
        naviPlayView.setData(mBtnListLiveData, 2)
        naviPlayView.setOnClickListener(this)
        val bgrect = get9BgPadding(R.drawable.bnav_rg_btn_new_transparency_bg)
        // Content height plus the background's top and bottom padding; with 8 px on each side, 16
        // px is added.
        val height = naviPlayView.calculateHeight(mBtnListLiveData?.size ?: 0) + bgrect.top + bgrect.bottom
        val width = JarUtils.getResources().getDimensionPixelSize(R.dimen.nsdk_rg_icar_land_btn_size)
        mPopupWindow = BNSafePopupWindow(naviPlayView, width, height, true)
        mPopupWindow?.isOutsideTouchable = true
        mPopupWindow?.setOnDismissListener {
            onPopupDismissed()
        }
        try {
            // Centres the popup under the anchor: an anchor 200 px wide with a width of 120 gives
            // an x offset of 40.
            mPopupWindow?.showAsDropDown(anchorView, (anchorView.width - width) / 2, 0)
            startHideTimeout(10000)
        } catch (e: Throwable) {
            // If showing throws, any partly shown window is closed and the timer cleared; the
            // statistic below is still recorded.
            hideNaviPlay()
            cancelHideTimeout()
            val errorLogModule = LogModule.PRO_NAV
            if (errorLogModule.isErrorEnabled()) {
                errorLogModule.error(TAG, "showNaviPlay: mPopupWindow show failed, e:" + e)
            }
        }
        UserOpStatistics.getInstance().add("3.5.7.1")
    }

    private fun get9BgPadding(resId: Int): Rect {
        val rect = Rect()
        try {
            // Reads the drawable's padding into the rect; on an exception the rect stays all zero,
            // so only the content height counts.
            JarUtils.getResources().getDrawable(resId)?.getPadding(rect)
        } catch (e: Exception) {
            val logModule = LogModule.PRO_NAV
            if (logModule.isDebugEnabled()) {
                logModule.debug("RGNormalHDSize", "portBgPaddingRect exception: $e")
            }
        }
        return rect
    }

    override fun hideByTimeOut() {
        val logModule = LogModule.PRO_NAV
        if (logModule.isDebugEnabled()) {
            logModule.debug(TAG, "hideByTimeOut: ")
        }
        // Dismissal here also triggers onPopupDismissed, like any other close.
        hideNaviPlay()
    }

    override fun onCreate() {
        super.onCreate()
        val fixedButtonCollect = getUiContext().getViewModel(FixedButtonCollect::class.java)
        // Both observers are bound to this component's lifecycle.
        fixedButtonCollect?.visibilityLD?.observe(this, {
            handleVisibilityChanged(it)
        })
        val naviPlayCollect = mContext.getViewModel(NaviPlayButtonCollect::class.java)
        naviPlayCollect?.getBtnListLiveData()?.observe(this, mNaviPlayObserver)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes a visible popup, which in turn runs onPopupDismissed.
        hideNaviPlay()
    }

    override fun getFuncName(): String {
        return "RGICarNaviPlayComponent"
    }
}
