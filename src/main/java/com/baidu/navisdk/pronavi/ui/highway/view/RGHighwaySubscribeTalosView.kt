/*
 * Shows a Talos-rendered service-area panel inside a full-screen highway navigation layer. show()
 * finds the root layer, creates the Talos container once and re-attaches it when needed, requests
 * service-area data, and binds an observer on the panel model. It then slides the content in while
 * fading in the background. Model emissions reach the page as "rgsa_dataUpdate" events, and
 * day/night changes and an optional anchor service id are sent as events too. hide() unbinds the
 * observer, pauses the container and event center, slides the content out, and sets the views GONE
 * only when that animation ends.
 */
package com.baidu.navisdk.pronavi.ui.highway.view

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.content.res.Configuration
import android.os.Bundle
import android.util.Pair
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.baidu.mapframework.talos.utils.TalosEventUtil
import com.baidu.navisdk.NaviColorUtil
import com.baidu.navisdk.asr.AsrController
import com.baidu.navisdk.embed.R
import com.baidu.navisdk.module.pronavi.model.BNServiceAreaBean
import com.baidu.navisdk.pronavi.data.model.RGHighServicePanelM
import com.baidu.navisdk.pronavi.talos.RGTalosEventCenter
import com.baidu.navisdk.pronavi.ui.base.BNBaseViewV2
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.ui.routeguide.mapmode.subview.MapModeSubviewManager
import com.baidu.navisdk.ui.routeguide.utils.RouteGuideUtils
import com.baidu.navisdk.ui.util.ResUtils
import com.baidu.navisdk.util.common.LogModule
import com.baidu.navisdk.util.common.LogUtil
import com.baidu.navisdk.util.common.ScreenUtil
import com.baidu.navisdk.util.worker.lite.BNWorkerCenter
import com.baidu.navisdk.util.worker.lite.BNWorkerRunnable
import com.baidu.navisdk.utils.NaviAnimUtils
import com.baidu.talos.TalosManager
import com.baidu.talos.playground.container.BMTalosRootContainer
import com.baidu.talos.view.TalosContainerViewInitParams
import java.util.HashMap

/**
 * mLifecycleOwner scopes the service-area observer registered in bindVM.
 */
class RGHighwaySubscribeTalosView(uiContext: RGUiContext, private val mLifecycleOwner: LifecycleOwner, viewLayer: ViewGroup?) :
    BNBaseViewV2(uiContext, viewLayer), View.OnClickListener {
    // 背景
    private var mRootView: ViewGroup? = null

    /**
     * Created lazily in initView and reused across shows and orientation changes; only onDestroy
     * clears it.
     */
    private var mContentTalosView: BMTalosRootContainer? = null
    /**
     * The two colours are the end points of the 200 ms background fades and are read once, when
     * the view is constructed.
     */
    private val openColor = NaviColorUtil.getBackgroundColor()
    private val closeColor = ResUtils.getColor(R.color.nsdk_rg_transparent)

    /**
     * The last style the page knows about. createTalosView resets it from ResUtils.isDayStyle(),
     * so updateStyle compares against what the page was created with or last told.
     */
    private var mIsCurDayStyle = true

    override fun orientationChanged(viewLayer: ViewGroup?, orien: Int) {
        super.orientationChanged(viewLayer, orien)
        // Clearing the root makes the next show() run initView again, which moves the existing
        // container into the layer with layout params for the new orientation.
        mRootView = null
        if (isVisible) {
            show(null)
        }
    }

    override fun updateStyle(day: Boolean) {
        super.updateStyle(day)
        if (LogModule.PRO_NAV.isEnable) {
            LogModule.PRO_NAV.log(
                TAG,
                "updateStyle day:" + day + ", mIsCurDayStyle:" + mIsCurDayStyle,
            )
        }

        // Repeated calls with the same style send no event.
        if (mIsCurDayStyle == day) {
            return
        }
        mIsCurDayStyle = day
        val params = HashMap<String, Any>()
        // Same 1/0 encoding as the "dayNightStyle" value put in the creation bundle.
        params["style"] = if (day) 1 else 0
        TalosEventUtil.sendEvent(mContentTalosView, "com_onDayNightChange", params)
    }


    /**
     * Computes landscape side margins from the layout mode. Mode 2 uses the left block width and
     * the given right margin. Mode 3 uses the right block width, and left becomes left block plus
     * right. Any other mode uses the side margin on both sides. For example, mode 3 with blocks
     * 300 and 200 gives (500, 200), and an immersive status bar of 60 makes it (560, 260). Mode 2
     * adds that offset only on the left.
     */
    private fun getLandContentViewLeftRight(
        mode: Int,
        rightMargin: Int,
    ): Pair<Int, Int> {
        if (LogModule.PRO_NAV.isEnable) {
            LogModule.PRO_NAV.log(TAG, "getLandContentViewLeftRight: $mode,$rightMargin")
        }
        var left = 0
        var right = 0

        when (mode) {
            2 -> {
                left = RouteGuideUtils.getLeftBlockWidth()
                right = rightMargin
            }
            3 -> {
                right =
                    RouteGuideUtils.getRightBlockWidth()
                left =
                    RouteGuideUtils.getLeftBlockWidth() + right
            }
            else -> {
                right = RouteGuideUtils.getSideMargin(false, layoutHandler)
                left = RouteGuideUtils.getSideMargin(false, layoutHandler)
            }
        }
        if (MapModeSubviewManager.getInstance()
                .isStatusBarFullScreen
        ) { // 沉浸式下需要加上状态栏的偏移量
            val statusBarHeight =
                ScreenUtil.getInstance().getStatusBarHeight(uiContext.activity)
            left += statusBarHeight
            if (mode != 2) {
                right += statusBarHeight
            }
        }
        return Pair(left, right)
    }

    private fun unBindVM() {
        // Requires RGHighServicePanelM to be registered in the UI context, otherwise the !!
        // throws.
        val serviceModel = uiContext.getModel(RGHighServicePanelM::class.java)!!
        serviceModel.getServiceAreaList().removeObserver(serviceObserver)

    }

    /**
     * Runs when the slide-out animation ends, and does nothing if the views were never built.
     */
    private fun onHide() {
        if (mContentTalosView == null || mRootView == null) {
            return
        }
        // Removes the slide-out that fillAfter holds, so the next show() starts its slide-in from
        // a clean state.
        mContentTalosView!!.clearAnimation()
        mRootView!!.visibility = View.GONE
        mContentTalosView!!.visibility = View.GONE
    }

    private fun prepareServiceAreaData() {
        // Asks RGHighwayPanelService to prepare service-area data. The observer bound in bindVM is
        // what forwards list changes to the page.
        uiContext.getServiceManager().createMessage("RGHighwayPanelService")
            .setCode(800001)
            .setData(true)
            .send()
    }

    private fun rootViewFadeInAnim() {
        mRootView?.let {
            // ArgbEvaluator blends each colour channel separately. Plain integer interpolation
            // would pass through unrelated colours.
            val backgroundColor = ObjectAnimator.ofInt(
                mRootView, "backgroundColor",
                closeColor,
                openColor
            )
            backgroundColor.duration = 200
            backgroundColor.setEvaluator(ArgbEvaluator())
            backgroundColor.start()
        }
    }

    private fun rootViewFadeOutAnim() {
        mRootView?.let {
            // Reverse of the fade-in, from the panel background back to transparent.
            val anim = ObjectAnimator.ofInt(
                mRootView, "backgroundColor",
                openColor,
                closeColor
            )
            anim.duration = 200
            anim.setEvaluator(ArgbEvaluator())
            anim.start()
        }
    }

    private fun bindVM() {
        val serviceModel = uiContext.getModel(RGHighServicePanelM::class.java)!!
        // LiveData delivers only while mLifecycleOwner is at least started and drops the observer
        // when it is destroyed. Re-adding the same observer with the same owner on each show() is
        // accepted.
        serviceModel.getServiceAreaList().observe(mLifecycleOwner, serviceObserver)
    }

    private fun getLayoutParams(): LinearLayout.LayoutParams {
        // Full-width mode fills the parent; otherwise the panel uses the landscape width.
        val width = if (isFullWidth) ViewGroup.LayoutParams.MATCH_PARENT else RouteGuideUtils.getLandWidth()
        val params = LinearLayout.LayoutParams(
            width,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Portrait uses only a top margin. Landscape uses side margins, widened by the status bar
        // height in immersive mode.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            params.topMargin = RouteGuideUtils.getTopMarginLand()
            params.leftMargin = 0
            params.bottomMargin = 0
            params.rightMargin = 0
        } else {
            params.leftMargin = RouteGuideUtils.getSideMargin(false, layoutHandler)
            params.topMargin = RouteGuideUtils.getTopMargin()
            params.bottomMargin = 0
            params.rightMargin = RouteGuideUtils.getSideMargin(false, layoutHandler)
            if (MapModeSubviewManager.getInstance()
                    .isStatusBarFullScreen
            ) { // 沉浸式下需要加上状态栏的偏移量
                val statusBarHeight = ScreenUtil.getInstance().getStatusBarHeight(uiContext.activity)
                params.leftMargin += statusBarHeight
                params.rightMargin += statusBarHeight
            }
        }
        return params
    }

    private fun initLandContentLocation() {
        if (mContentTalosView == null) {
            return
        }
        // The cast holds because initView adds the container with LinearLayout.LayoutParams, which
        // are margin params.
        val params = mContentTalosView!!.layoutParams as ViewGroup.MarginLayoutParams
        val handler = proNaviHandler
        var rightMargin = 0
        // Only mode 2 feeds a right margin into getLandContentViewLeftRight; the other modes
        // ignore it.
        if (handler.mode == 2) rightMargin = RouteGuideUtils.getSideMargin(
            false,
            handler
        )
        val pair = getLandContentViewLeftRight(handler.mode, rightMargin)
        // Skips requestLayout when the margins are unchanged, avoiding a layout pass on every
        // show.
        if (params.leftMargin == pair.first && params.rightMargin == pair.second) {
            return
        }
        params.leftMargin = pair.first
        params.rightMargin = pair.second
        mContentTalosView!!.requestLayout()
    }

    fun onDestroy() {
        (mContentTalosView?.eventListener as RGTalosEventCenter?)?.onPause()
        mContentTalosView?.destroy()
        mContentTalosView = null
    }

    // 通知talos服务区数据更新
    fun updateData() {
        if (LogModule.PRO_NAV.isEnable) {
            LogModule.PRO_NAV.log(TAG, "updateData-> isVisibility= $isVisible")
        }
        // Called for every emission of the observed service-area list.
        TalosEventUtil.sendEvent(mContentTalosView, "rgsa_dataUpdate", null)
    }

    private fun createTalosView(serviceId: String?): BMTalosRootContainer? {
        val params = TalosContainerViewInitParams.Builder()
            .packageName("bdmap.aide.yfPage") // aide id
            .moudleName("BMNavTalosYFPage") // 模块名称
            .keepLoading(false)
            .stateListener(TalosStateListener())
            .build()
        val bundle = Bundle()
        // Captures the current style at creation so that later updateStyle calls only report real
        // changes.
        mIsCurDayStyle = ResUtils.isDayStyle()
        bundle.putString("yuanfang_page", "serviceArea")
        bundle.putString("dayNightStyle", (if (mIsCurDayStyle) 1 else 0).toString())
        // Without an id the page is created with no anchor. show() also sends the id separately
        // through sendAnchorItemEvent.
        if (serviceId != null) {
            bundle.putString("id", serviceId)
        }
        if (LogModule.TALOS.isEnable) {
            LogModule.TALOS.log(
                TAG,
                "createTalosView mIsCurDayStyle:$mIsCurDayStyle, bundle:$bundle"
            )
        }

        // The result may be null; every later use of the container goes through ?. or a null
        // check.
        val talosView = TalosManager.getTalosContainerViewManager().createTalosContainer(
            uiContext.activity, params, bundle
        ) as BMTalosRootContainer?
        val eventCenter = RGTalosEventCenter.Builder()
            .setName("")
            .setUiContext(uiContext)
            .build()
        talosView?.setEventListener(eventCenter)
        return talosView
    }

    private fun initView(serviceId: String?) {
        mRootView = viewLayer.findViewById<ViewGroup>(R.id.navi_rg_highway_subscript_layout)
        mRootView?.setBackgroundColor(NaviColorUtil.getBackgroundColor())
        // Tapping the dimmed root outside the content closes the panel through onClick.
        mRootView?.setOnClickListener(this)

        if (mContentTalosView == null) {
            mContentTalosView = createTalosView(serviceId)
        }
        // The content has the same listener, but onClick only reacts to the root id, so taps on
        // the content are consumed without closing.
        mContentTalosView?.setOnClickListener(this)
        // A view can have only one parent, and addView throws if the container is still attached,
        // for example after an orientation change.
        if (mContentTalosView?.parent != null) {
            (mContentTalosView!!.parent as ViewGroup?)?.removeView(mContentTalosView)
        }
        mRootView?.addView(mContentTalosView, getLayoutParams())
    }

    override fun show(bundle: Bundle?): Boolean {
        super.show(bundle)
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "show()->")
        }
        AsrController.getInstance().setState(1)
        prepareServiceAreaData()
        // Only used to build the page the first time initView runs. On later shows it takes effect
        // through the anchor event.
        val serviceId = bundle?.getString("id")
        if (mRootView == null) {
            initView(serviceId)
        }
        // Resumes the container and its event center on every show, pairing with the pauses in
        // hide().
        mContentTalosView?.onResume(uiContext.activity, null)
        (mContentTalosView?.eventListener as RGTalosEventCenter?)?.onResume()

        bindVM()
        mRootView?.visibility = View.VISIBLE
        mContentTalosView?.clearAnimation()
        mContentTalosView?.visibility = View.VISIBLE

        // Landscape margins are recomputed only for the non-full-width panel.
        if (!isFullWidth && RouteGuideUtils.isLandScape()) {
            initLandContentLocation()
        }
        val animation = NaviAnimUtils.createAnimation(NaviAnimUtils.AnimType.ANIM_DOWN_IN, 0, 300)
        mContentTalosView?.startAnimation(animation)
        rootViewFadeInAnim()
        // The anchor event is deferred to a worker task rather than sent inline, and is sent only
        // when an id was given.
        BNWorkerCenter.submitTask(object : BNWorkerRunnable("") {
            override fun run() {
                sendAnchorItemEvent(serviceId)
            }

        })


        return true
    }

    override fun hide() {
        super.hide()
        // Unbinds first, so no data updates reach the page during the exit animation.
        unBindVM()

        mContentTalosView?.onPause(null)
        (mContentTalosView?.eventListener as RGTalosEventCenter?)?.let {
            it.onPause()
            it.onDestroy()
        }
        // hide() may run before any show() has built the views. The lifecycle calls above still
        // happen, but no animation starts.
        if (mRootView == null || mContentTalosView == null) {
            return
        }

        val talosHideAnimation = NaviAnimUtils.createAnimation(NaviAnimUtils.AnimType.ANIM_DOWN_OUT, 0, 300)
        // Keeps the content at its slid-out position until onHide sets it GONE.
        talosHideAnimation.fillAfter = true
        talosHideAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {
                onHide()
            }

            override fun onAnimationRepeat(animation: Animation) {

            }

        })
        mContentTalosView!!.clearAnimation()
        mContentTalosView!!.startAnimation(talosHideAnimation)
        rootViewFadeOutAnim()
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Only a tap on the root background closes the panel.
            R.id.navi_rg_highway_subscript_layout -> {
                hide()
            }
        }
    }

    /**
     * A single instance, so that removeObserver in unBindVM matches the observer added in bindVM.
     */
    private val serviceObserver = Observer<ArrayList<BNServiceAreaBean>> {
        updateData()
    }

    override fun onPause() {
        super.onPause()
        // Forwards the host pause to the container and its event center, if they exist.
        mContentTalosView?.onPause(null)
        (mContentTalosView?.eventListener as RGTalosEventCenter?)?.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Forwards the host resume the same way as onPause.
        mContentTalosView?.onResume(uiContext.activity, null)
        (mContentTalosView?.eventListener as RGTalosEventCenter?)?.onResume()
    }

    private fun sendAnchorItemEvent(serviceId: String?) {
        // Does nothing when no service id was supplied.
        serviceId?.let {
            val params = HashMap<String, Any>()
            params["id"] = serviceId
            TalosEventUtil.sendEvent(mContentTalosView, "rgsa_anchorService", params)
        }
    }

    companion object {
        private const val TAG = "RGMMHighwaySubscribeView"
    }
}
