/*
 * Decides whether the continue view shows by merging bottom-bar and multi-route tab state into one
 * MediatorLiveData. setVMContext stores the context and then registers sources on the bottom bar's
 * top-bar state and scroll status and on the route tab's state. Every write goes through
 * updateContinueViewVisibleModel, which ANDs the request with isContinueViewAllowed, so a show
 * request still gives false while a POI search runs.
 */
package com.baidu.navisdk.pronavi.data.vm

import androidx.lifecycle.MediatorLiveData
import com.baidu.navisdk.context.business.BusinessContext
import com.baidu.navisdk.model.datastruct.ScrollStatus
import com.baidu.navisdk.poisearch.model.PoiSearchManager
import com.baidu.navisdk.pronavi.base.RGBaseVM
import com.baidu.navisdk.pronavi.data.vm.multiroute.RGMultiRouteTabVM
import com.baidu.navisdk.pronavi.ui.base.RGUiContext

class RGNewContinueViewVM : RGBaseVM() {

    /**
     * Non-null asserted, so reading it before a context is set, or with no bottom-bar VM, throws.
     * addObservers fetches its own nullable copy instead.
     */
    private val bottomBarVM : RGNewBottomBarVM by lazy {
        uiContext?.getViewModel(RGNewBottomBarVM::class.java)!!
    }

    private val mBottomBarStateModel by lazy {
        bottomBarVM.getBottomStatusChangModel()
    }

    private val continueViewVisible: MediatorLiveData<Boolean> by lazy {
        MediatorLiveData<Boolean>()
    }

    fun getContinueViewVisibleModel(): MediatorLiveData<Boolean> {
        return continueViewVisible
    }

    fun updateContinueViewVisibleModel(show: Boolean) {
        // For example, show = true during a POI search posts false, and show = false always posts
        // false.
        continueViewVisible.value = show && isContinueViewAllowed()
    }

    override fun setVMContext(t: RGUiContext?) {
        super.setVMContext(t)
        // Sources need uiContext, so registration must come after super.setVMContext.
        addObservers()
    }

    /**
     * Lazy caches its first result, so if this is read before a context exists, null stays for
     * good.
     */
    private val routeTabVM: RGMultiRouteTabVM? by lazy {
        uiContext?.getViewModel(RGMultiRouteTabVM::class.java)
    }

    private fun addObservers() {
        uiContext?.let { uiContext ->
            val bottomBarVM = uiContext.getViewModel(RGNewBottomBarVM::class.java)
            bottomBarVM?.let {
                continueViewVisible.addSource(bottomBarVM.getTopBarStateModel()) {
                    // A value of 1 requests show, and 0 defers to whether the multi-route tab
                    // shows.
                    if (it == 1) {
                        updateContinueViewVisibleModel(true)

                    } else if (it == 0) {
                        updateContinueViewVisibleModel(routeTabVM?.isMultiRouteTabViewShow() ?: false)
                    }
                }
                continueViewVisible.addSource(bottomBarVM.getBottomStatusChangModel()) {
                    // Only BOTTOM requests show, and every other scroll status forces false.
                    if (it == ScrollStatus.BOTTOM) {
                        updateContinueViewVisibleModel(true)
                    } else {
                        updateContinueViewVisibleModel(false)
                    }
                }
            }

            routeTabVM?.let {
                // A tab change only requests show, and only while the scroll status is BOTTOM, so
                // it never hides the view by itself.
                continueViewVisible.addSource(it.getMultiRouteTabViewStateLiveData()) {
                    if (bottomBarVM?.getBottomStatusChangModel()?.value == ScrollStatus.BOTTOM) {
                        updateContinueViewVisibleModel(true)
                    }
                }
            }
        }
    }

    // Allowed while browsing the map or with the multi-route tab shown, unless a POI search runs or the status component reports a result
    private fun isContinueViewAllowed(): Boolean {
        return if ((uiContext?.isIn("BrowseMap") == true || routeTabVM?.isMultiRouteTabViewShow() == true) &&
            !PoiSearchManager.getInstance().isSearching() && !hasStatusComponentResult()
        ) {
            true
        } else {
            false
        }
    }
    private fun hasStatusComponentResult(): Boolean {
        val businessContext: BusinessContext? = uiContext
        val apiCenter = businessContext?.getApiCenter()
        val component = apiCenter?.getComponent("RGBottomBarStatusComponent")
        // A missing component, API, result or flag counts as false.
        return component?.getApi(10105)?.getResult()?.getBoolean("resultA") ?: false
    }
}
