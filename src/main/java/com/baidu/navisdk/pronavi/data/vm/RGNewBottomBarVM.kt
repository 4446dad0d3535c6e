/*
 * Holds the bottom bar's UI state in live-data holders that are each created lazily on first use.
 * These are the scroll status (starting at BOTTOM), the top-bar state (starting at 0), and flags
 * for forbidding scroll, showing the bar, closing the settings page and whether that page shows.
 * Components write through the update, set and close methods and observe through the getters,
 * which return the same holder objects.
 */
package com.baidu.navisdk.pronavi.data.vm

import com.baidu.navisdk.framework.lifecycle.SafeMutableLiveData
import com.baidu.navisdk.model.datastruct.ScrollStatus
import com.baidu.navisdk.pronavi.base.RGBaseVM

class RGNewBottomBarVM : RGBaseVM() {

    /**
     * Starts at BOTTOM, the status that RGNewContinueViewVM treats as a request to show the
     * continue view.
     */
    private val bottomStatusData: SafeMutableLiveData<ScrollStatus> by lazy {
        SafeMutableLiveData(ScrollStatus.BOTTOM)
    }
    /**
     * RGNewContinueViewVM reacts only to 1 and 0 here, and any other value leaves its visibility
     * as it was.
     */
    private val topBarStateData: SafeMutableLiveData<Int> by lazy {
        SafeMutableLiveData(0)
    }
    private val forbidScrollData: SafeMutableLiveData<Boolean> by lazy {
        SafeMutableLiveData(false)
    }
    private val bottomBarShowData: SafeMutableLiveData<Boolean> by lazy {
        SafeMutableLiveData(false)
    }
    /**
     * Holds the smooth argument passed to closeSettingPage, not an open or closed state.
     */
    private val closeSettingPageData: SafeMutableLiveData<Boolean> by lazy {
        SafeMutableLiveData(false)
    }

    /**
     * Only written through setSettingPageShowing, and no getter returns it.
     */
    private val settingPageShowingData: SafeMutableLiveData<Boolean> by lazy {
        SafeMutableLiveData(false)
    }

    /** Whether the settings page (bottom mode) shows, as the settings page component tells. */
    fun setSettingPageShowing(showing: Boolean) {
        settingPageShowingData.value = showing
    }

    fun updateBottomStatusChangeModel(status: ScrollStatus) {
        bottomStatusData.value = status
    }

    fun updateTopBarState(state: Int) {
        topBarStateData.value = state
    }

    fun updateBottomBar(isShow: Boolean) {
        bottomBarShowData.value = isShow
    }

    fun forbidScroll(forbid: Boolean) {
        forbidScrollData.value = forbid
    }

    fun closeSettingPage(smooth: Boolean) {
        closeSettingPageData.value = smooth
    }

    fun getCloseSettingPageModel(): SafeMutableLiveData<Boolean> {
        return closeSettingPageData
    }

    fun getBottomStatusChangModel(): SafeMutableLiveData<ScrollStatus> {
        return bottomStatusData
    }

    fun getBottomBarShowModel(): SafeMutableLiveData<Boolean> {
        return bottomBarShowData
    }

    fun getForbidScrollViewModel(): SafeMutableLiveData<Boolean> {
        return forbidScrollData
    }

    fun getTopBarStateModel(): SafeMutableLiveData<Int> {
        return topBarStateData
    }
}
