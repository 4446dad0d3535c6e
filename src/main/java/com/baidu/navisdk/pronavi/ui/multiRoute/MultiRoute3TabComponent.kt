/*
 * Shows a tab bar of alternative routes during guidance, inside a container whose bottom margin,
 * height, padding and background depend on orientation, car style and full-screen state. Route
 * lists come from the model's live data and pass through setRouteTabs, which keeps tabs in the
 * order of previously seen route ids before they are handed to the tab view with a selected index.
 * View-model live data drives visibility: show and other-hide changes go through
 * handleRouteTabShow, which attaches or detaches the route-data observer, while the animation
 * state fades the container in or out. Tapping a tab asks the route planner to select that route
 * by its mrsl. setContainerVisibleState sets container visibility and reports the state to the
 * view model.
 */
package com.baidu.navisdk.pronavi.ui.multiRoute

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import androidx.lifecycle.Observer
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner
import com.baidu.navisdk.jni.nativeif.JNIGuidanceControl
import com.baidu.navisdk.pronavi.data.RouteRemainData as RGMultiRouteTabData
import com.baidu.navisdk.pronavi.data.model.multiroute.RGMultiRouteTabM
import com.baidu.navisdk.pronavi.data.vm.RGICarVM
import com.baidu.navisdk.pronavi.data.vm.multiroute.RGMultiRouteTabVM
import com.baidu.navisdk.pronavi.ui.base.RGUiComponent
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.ui.routeguide.control.RouteGuideControl
import com.baidu.navisdk.ui.routeguide.model.RGYellowTipState
import com.baidu.navisdk.ui.util.ClickUtils
import com.baidu.navisdk.util.common.LogModule
import com.baidu.navisdk.util.jar.JarUtils
import com.baidu.navisdk.embed.R
import com.baidu.navisdk.ui.util.ResUtils
import com.baidu.navisdk.ui.routeguide.utils.RouteGuideUtils
import com.baidu.navisdk.ui.routeguide.mapmode.MapModeController
import com.baidu.navisdk.util.statistic.userop.UserOpStatistics
import com.baidu.navisdk.pronavi.ui.multiRoute.MultiRouteTabBar as MultiRouteTabView

class MultiRoute3TabComponent(context: RGUiContext) : RGUiComponent<RGUiContext>(context) {

    /**
     * Built once, in onContentViewCreate, and reused afterwards; until then every update aimed at
     * it is skipped by the null-safe calls.
     */
    private var multiRouteTabView: MultiRouteTabView? = null

    /**
     * Position in routeTabData of the tab marked selected; setRouteTabs points it at the first
     * route of the newest list, and it is reset to 0 when the data empties.
     */
    private var selectedIndex = 0

    /**
     * routeTabData is what the tab view displays; routeIds remembers the tab order so that a
     * reordered list of the same routes keeps its tab positions.
     */
    private var routeTabData: ArrayList<RGMultiRouteTabData> = ArrayList()
    private var routeIds: ArrayList<String> = ArrayList()

    private var multiRouteTabModel: RGMultiRouteTabM? = null
    private var multiRouteTabViewModel: RGMultiRouteTabVM? = null

    /**
     * Both lookups may return null, which is why every later use goes through a safe call.
     */
    init {
        multiRouteTabModel = context.getModel(RGMultiRouteTabM::class.java)
        multiRouteTabViewModel = context.getViewModel(RGMultiRouteTabVM::class.java)
    }

    /**
     * A single stored instance, so handleRouteTabShow removes exactly the observer it added.
     */
    private val routeTabDataObserver = Observer<List<RGMultiRouteTabData>> {
        handleRouteTabData(it)
    }

    /**
     * In portrait the ETA radius is subtracted so that the container overlaps the rounded top of
     * the ETA bar; for example, an ETA height of 100 px, a radius of 12 px and an offset of 0 give
     * 88 px. Orientations other than portrait and landscape fall back to the car-style formula.
     */
    private fun getContentBottomMargin(orientation: Int): Int {
        val height = when (orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                ResUtils.getDimensionPixelSize(R.dimen.nsdk_rg_bottom_bar_new_eta_height) - getEtaRadius() + MapModeController.getInstance().getBottomOffset()
            }

            Configuration.ORIENTATION_LANDSCAPE -> {
                if (mContext.isICarStyle()) {
                    ResUtils.getDimensionPixelSize(R.dimen.nsdk_rg_icar_multi_route_tab_margin_bottom) + getICarExtraMargin() + MapModeController.getInstance().getBottomOffset()
                } else {
                    ResUtils.getDimensionPixelSize(R.dimen.nsdk_rg_bottom_bar_new_eta_height_land) - getEtaRadius() + MapModeController.getInstance().getBottomOffset()
                }
            }
            else -> {
                ResUtils.getDimensionPixelSize(R.dimen.nsdk_rg_icar_multi_route_tab_margin_bottom) + getICarExtraMargin() + MapModeController.getInstance().getBottomOffset()
            }

        }
        return height
    }

    /**
     * Outside car-style landscape, the radius and the top shadow are added so that there is room
     * for the padding set in updateContainerLayout; for example, a panel of 200 px, a radius of 12
     * px and a shadow of 8 px give 220 px.
     */
    private fun getContainerHeight(orientation: Int): Int {
        val bottomMargin = RouteGuideUtils.getBottomPanelHeight(mContext.isFullScreen(), mContext.isICarStyle())
        if (mContext.isICarStyle() && orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return bottomMargin
        }
        return bottomMargin + getEtaRadius() + getTopShadowHeight()
    }

    private fun getEtaRadius(): Int {
        return ResUtils.getDimensionPixelSize(R.dimen.nsdk_rg_eta_radius)
    }

    /**
     * Extra margin applies only when the car view model reports scene 3; a missing view model
     * counts as scene 0, which gives 0.
     */
    private fun getICarExtraMargin(): Int {
        val carViewModel = uiContext.getViewModel(RGICarVM::class.java)
        val scene = carViewModel?.getScene() ?: 0
        return if (scene == 3) ResUtils.getDimensionPixelSize(R.dimen.nsdk_rg_icar_tab_extra_margin_bottom_arc_road) else 0
    }

    private fun getTopShadowHeight(): Int {
        return ResUtils.getDimensionPixelSize(R.dimen.nsdk_rg_multi_route_tab_top_shadow)
    }

    /**
     * Runs on each route-data update while the observer is attached. Non-empty data rebuilds the
     * tabs, but the container is shown only if the view model allows it and does not already
     * report it shown, so repeated updates do not report the same state again.
     */
    private fun handleRouteTabData(newData: List<RGMultiRouteTabData>?) {
        if (LogModule.PRO_NAV.isLoggable()) {
            LogModule.PRO_NAV.printCollection(
                TAG,
                "multiRouteTab data update",
                "3tab",
                newData
            )
            LogModule.PRO_NAV.printCollection(
                TAG, "multiRouteTab old routeIds",
                "routeIds", routeIds
            )
        }
        if (newData.isNullOrEmpty()) {
            handleEmptyRouteTabData()
        } else {
            setRouteTabs(newData)
            multiRouteTabView?.setRoutes(routeTabData, selectedIndex)
            if (multiRouteTabViewModel?.isMultiRouteTabCanShow() == true && multiRouteTabViewModel?.isMultiRouteTabViewShow() != true) {
                setContainerVisibleState(true)
            }
        }
    }

    /**
     * routeIds is cleared as well, so the next non-empty list sets a fresh tab order.
     */
    private fun handleEmptyRouteTabData() {
        routeIds.clear()
        routeTabData.clear()
        selectedIndex = 0
        setContainerVisibleState(false)
    }

    /**
     * The view model is always told the new state, even when the container is already in that
     * state.
     */
    private fun setContainerVisibleState(visibleState: Boolean) {
        if (visibleState) {
            // 渐变动画结束后alpha不会恢复为1，显示前先重置
            containerView?.alpha = 1f
        }
        containerView?.visibility = if (visibleState) View.VISIBLE else View.GONE
        multiRouteTabViewModel?.updateMultiRouteTabViewState(visibleState)
    }

    private fun setContainerBg() {
        if (isICarMode() && orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ResUtils.setBackgroundResource(containerView, R.drawable.nsdk_rg_icar_3tab_bg)
        } else {
            ResUtils.setBackgroundResource(containerView, R.drawable.nsdk_navi_3tab_bg)
        }
    }

    /**
     * Visibility is restored directly from the view-model state and whether any route data exists,
     * without going through setContainerVisibleState, so nothing is reported and alpha is left as
     * it is. Layout is recomputed afterwards because the margins and height depend on orientation.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        if (multiRouteTabViewModel?.isMultiRouteTabViewShow() == true) {
            val routeData = multiRouteTabModel?.getRouteTabLiveData()?.value
            containerView?.visibility = if (routeData?.size?.let { it > 0 } == true) {
                View.VISIBLE
            } else {
                View.GONE
            }
        } else {
            containerView?.visibility = View.GONE
        }
        multiRouteTabView?.setTabOrientation(orientation)
        updateContainerLayout()
    }

    /**
     * Leaving NearbySearch is handled before entering, so a NearbySearch-to-NearbySearch
     * transition ends with the nearby state set to true; the other listed states do nothing.
     */
    override fun onEnterFSM(orgState: String?, destState: String?, params: Bundle?) {
        super.onEnterFSM(orgState, destState, params)
        when (orgState) {
            "NearbySearch" ->{
                multiRouteTabViewModel?.updateNearbyState(false)
            }
            "EnlargeRoadmap" -> {

            }
        }
        when (destState) {
            "North2D", "Car3D" -> {

            }
            "NearbySearch" ->{
                multiRouteTabViewModel?.updateNearbyState(true)
            }
            "EnlargeRoadmap" -> {

            }
        }
    }

    /**
     * The car scene is observed only in car mode, where it can change the extra bottom margin.
     */
    override fun initLiveData() {
        multiRouteTabViewModel?.getMultiTabShowLiveDate()
            ?.observe(this, Observer { onRouteTabStateChanged(it) })
        multiRouteTabViewModel?.otherHideMultiTab
            ?.observe(this, Observer { onOtherHideChanged(it) })
        multiRouteTabViewModel?.multiTabAnimState
            ?.observe(this, Observer { onCreateTabView(it) })
        multiRouteTabViewModel?.getMultiRouteTabViewStateLiveData()
            ?.observe(this, Observer { onViewStateChanged(it) })
        if (isICarMode()) {
            val carViewModel = uiContext.getViewModel(RGICarVM::class.java)
            carViewModel?.getSceneLiveData()?.observe(this, Observer { onRouteTabLayoutChanged(it) })
        }
    }

    /**
     * The new value is only logged; the decision re-reads canShow from the view model and clears
     * the stored routes when hiding.
     */
    private fun onRouteTabStateChanged(newState: Boolean?) {
        if (LogModule.PRO_NAV.isLoggable()) {
            LogModule.PRO_NAV.e(TAG, "multiRouteTab new state is $newState ")
        }
        val tabShow = multiRouteTabViewModel?.isMultiRouteTabCanShow() == true
        handleRouteTabShow(tabShow, true)
    }

    /**
     * When showing, the current value is applied immediately and the observer is then attached;
     * LiveData also delivers the latest value to a newly attached observer once the owner is
     * active, so handleRouteTabData may run again with the same list, which yields the same tabs.
     * The clear flag decides whether the remembered order survives a hide.
     */
    private fun handleRouteTabShow(show: Boolean, clear: Boolean) {
        if (show) {
            val routeData = multiRouteTabModel?.getRouteTabLiveData()?.value
            if (routeData.isNullOrEmpty()) {
                handleEmptyRouteTabData()
            } else {
                setRouteTabs(routeData)
                multiRouteTabView?.setRoutes(routeTabData, selectedIndex)
                setContainerVisibleState(true)
            }
            multiRouteTabModel?.getRouteTabLiveData()?.observe(this, routeTabDataObserver)
        } else {
            multiRouteTabModel?.getRouteTabLiveData()?.removeObserver(routeTabDataObserver)
            setContainerVisibleState(false)
            if (clear) {
                routeIds.clear()
                routeTabData.clear()
            }
        }
    }

    /**
     * The scene value itself is ignored; any change simply recomputes the layout.
     */
    private fun onRouteTabLayoutChanged(layoutState: Int?) {
        updateContainerLayout()
    }

    private fun onViewStateChanged(state: Boolean?) {
        if (LogModule.PRO_NAV.isLoggable()) {
            LogModule.PRO_NAV.e(TAG, "multiRouteTab view state change: $state ")
        }
        // Only full-screen guidance is refreshed when the tab view state flips.
        if (mContext.isFullScreen()) {
            RouteGuideControl.getInstance().refresh()
        }
    }

    /**
     * Does nothing unless the view model allows the tabs. Any running fade is cancelled first. A
     * true state on a hidden container makes it visible at alpha 0 and fades it to 1. A false
     * state on a visible container fades it to 0, and the end listener then hides it.
     */
    private fun onCreateTabView(animState: Boolean) {
        val showTabView = multiRouteTabViewModel?.isMultiRouteTabCanShow() == true
        if (LogModule.PRO_NAV.isLoggable()) {
            LogModule.PRO_NAV.e(TAG, "multiTabAnimState change, anim:$animState, isMultiRouteTabShow:$showTabView")
        }
        if (showTabView) {
            containerView?.animate()?.cancel()
            if (containerView != null && containerView?.visibility != View.VISIBLE && animState){
                setContainerVisibleState(true)
                containerView?.alpha =0f
                getAlphaAnim(true)?.start()
            }
            if (containerView?.visibility == View.VISIBLE && !animState){
                getAlphaAnim(false)?.start()
            }
        }

    }

    /**
     * Passes clear as false, so routeIds keep their order across a hide caused by another panel.
     */
    private fun onOtherHideChanged(showOrHide: Boolean?) {
        val showTabView = multiRouteTabViewModel?.isMultiRouteTabCanShow() == true
        if (LogModule.PRO_NAV.isLoggable()) {
            LogModule.PRO_NAV.e(
                TAG,
                "otherHideMultiTab change, hide:$showOrHide, isMultiRouteTabCanShow:$showTabView"
            )
        }
        handleRouteTabShow(showTabView, false)
    }

    /**
     * Callers reach this only after checking containerView, either for null or for being visible,
     * which keeps the non-null assertion from failing. The end listener sets the final visibility
     * after the 250 ms fade and reports it, so a fade-out ends with the container gone.
     */
    private fun getAlphaAnim(visibleState: Boolean): ViewPropertyAnimator? {
        val alpha = if (visibleState) 1f else 0f
        val alphaAnimator = containerView!!.animate().alpha(alpha)
        alphaAnimator.setDuration(250)
        alphaAnimator.setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                if (LogModule.PRO_NAV.isLoggable()) {
                    LogModule.PRO_NAV.e(TAG, "multiTabAnimState onAnimationStart" )
                }
            }

            override fun onAnimationEnd(animation: Animator) {
                if (LogModule.PRO_NAV.isLoggable()) {
                    LogModule.PRO_NAV.e(TAG, "multiTabAnimState onAnimationEnd" )
                }
                setContainerVisibleState(visibleState)
            }

            override fun onAnimationCancel(animation: Animator) {
                if (LogModule.PRO_NAV.isLoggable()) {
                    LogModule.PRO_NAV.e(TAG, "multiTabAnimState onAnimationCancel" )
                }
            }

        })
         return alphaAnimator
    }

    /**
     * Example: with routeIds [A,B,C] and a new list [C,A,B], the order is kept, the tabs stay
     * [A,B,C] and selectedIndex becomes 2, the position of C. With [C,D,B], only B and C match, so
     * the size check fails and the list is taken as given, with the selection at 0. A change in
     * length replaces routeIds outright.
     */
    private fun setRouteTabs(newData: List<RGMultiRouteTabData>?) {
        if (newData.isNullOrEmpty()) {
            handleEmptyRouteTabData()
        } else {
            val oldSize = routeIds.size
            val newSize = newData.size
            val needUpdateRouteIds = oldSize != newSize

            val newSelectIdx = 0
            val newSelectRouteId = newData[newSelectIdx].routeId
            selectedIndex = newSelectIdx
            if (needUpdateRouteIds) {
                routeIds.clear()
                newData.forEach {
                    routeIds.add(it.routeId)
                }
            }
            // 按已有routeIds的顺序排列，保持tab顺序稳定
            routeTabData.clear()
            routeIds.forEachIndexed { index, routeId ->
                val targetRoute = newData.find { routeId == it.routeId }
                targetRoute?.let {
                    routeTabData.add(it)
                }
                if (routeId == newSelectRouteId) {
                    selectedIndex = index
                }
            }
            // The fallback covers ids missing from the new list, so no route is dropped from the
            // tabs.
            if (routeTabData.isEmpty() || (routeTabData.size != newData.size)) {
                routeIds.clear()
                routeTabData.clear()
                newData.forEach {
                    routeIds.add(it.routeId)
                }
                routeTabData.addAll(newData)
                selectedIndex = newSelectIdx
            }
        }
    }

    /**
     * The tab view fills its container; the container's own height and margin are set in
     * updateContainerLayout.
     */
    override fun generateAddLayoutParams(orientation: Int): ViewGroup.LayoutParams? {
        return ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun containerId(): Int {
        return R.id.bnav_3tab_container
    }

    override fun getFuncName(): String {
        return "MultiRoute3Tab"
    }

    /**
     * The orientation is stored only when the view is first created; later changes arrive through
     * setTabOrientation.
     */
    override fun onContentViewCreate(orientation: Int, parent: View?): MultiRouteTabView? {
        if (null == multiRouteTabView) {
            multiRouteTabView = MultiRouteTabView(mContext.getApplicationContext())
            multiRouteTabView?.mCurOrientation = orientation
            // selectedIndex is not changed here; it moves only when the next route list arrives.
            multiRouteTabView?.setTabItemSelectChangeListener { index, item ->
                if (ClickUtils.isFastDoubleClick()) {
                    return@setTabItemSelectChangeListener
                }
                if (LogModule.PRO_NAV.isLoggable()) {
                    LogModule.PRO_NAV.e(TAG, "onSwitchRoute, index:$index, routeId:${item.routeId}, mrsl:${item.routeMrsl}")
                }
                // The size guard avoids an out-of-range read after the data has been cleared.
                if (routeTabData.size > selectedIndex) {
                    val oldSelectRoute = routeTabData[selectedIndex]
                    if (oldSelectRoute.routeId == item.routeId) {
                        return@setTabItemSelectChangeListener
                    }
                }
                UserOpStatistics.getInstance().add("11.0.1.1633")
                val routePos = BNRoutePlaner.getInstance().selectRouteByMrsl(item.routeMrsl)
                // A negative position means the planner did not select the route, so statistics
                // have already been recorded but nothing else happens.
                if (routePos < 0) {
                    return@setTabItemSelectChangeListener
                }
                // The yellow tip is refreshed with the index that guidance now reports as
                // selected.
                val curRouteIndex = JNIGuidanceControl.getInstance().getSelectRouteIdx()
                if (RGYellowTipState.getInstance().isShowing()) {
                    RGYellowTipState.getInstance().refresh(mContext.getApplicationContext(), curRouteIndex, null)
                }

            }
        }
        return multiRouteTabView
    }

    override fun onCreate() {
        super.onCreate()
        updateContainerLayout()
    }
    override fun onUpdateStyle(dayStyle: Boolean) {
        super.onUpdateStyle(dayStyle)
        setContainerBg()
        multiRouteTabView?.setDarkMode(!dayStyle)
    }

    /**
     * The existing layout params are changed in place, which makes requestLayout at the end
     * necessary. Nothing is resized if the params are not MarginLayoutParams. The padding mirrors
     * the extra height added in getContainerHeight: shadow on top and ETA radius at the bottom, or
     * a uniform shadow inset in car style when not full screen.
     */
    private fun updateContainerLayout() {
        val lp = containerView?.layoutParams as? ViewGroup.MarginLayoutParams
        lp?.bottomMargin = getContentBottomMargin(orientation)

        lp?.height = getContainerHeight(orientation)

        val shadowWidth = JarUtils.getResources()
            .getDimensionPixelOffset(R.dimen.nsdk_rg_guide_panel_icar_l_shadow_left)
        if (mContext.isICarStyle() && !mContext.isFullScreen()) {
            containerView?.setPadding(shadowWidth, shadowWidth, shadowWidth, shadowWidth)
        } else {
            containerView?.setPadding(0, getTopShadowHeight(), 0, getEtaRadius())
        }
        setContainerBg()
        containerView?.requestLayout()
    }

    /**
     * After a reroute completes or while yawing, the view model re-evaluates whether other views
     * hide the tabs, which reaches handleRouteTabShow through otherHideMultiTab.
     */
    override fun handlerReRouteComplete() {
        super.handlerReRouteComplete()
        if (LogModule.PRO_NAV.isLoggable()) {
            LogModule.PRO_NAV.e(TAG, "handlerReRouteComplete-----")
        }
        multiRouteTabViewModel?.updateOtherHideState()
    }
    override fun handlerYawing() {
        if (LogModule.PRO_NAV.isLoggable()) {
            LogModule.PRO_NAV.e(TAG, "handlerYawing-----")
        }
        multiRouteTabViewModel?.updateOtherHideState()
    }

    /**
     * routeIds are left as they are; only the displayed data and the view's tabs are cleared.
     */
    override fun onDestroy() {
        super.onDestroy()
        routeTabData.clear()
        multiRouteTabView?.clearTabs()
    }

}
