/*
 * Drives a landscape row of fixed bottom buttons during navigation. At creation it pairs fixed ids
 * with button logic objects, derives display data (id, icon, tint) for each into a mediator
 * LiveData, and exposes that list read-only. Voice-mode, full-view and multi-route state LiveData
 * are attached as sources of the mediator. When they emit, the matching item's icon is changed in
 * place and pushed through a separate single-item LiveData; the list itself is not re-emitted.
 * Clicks are looked up by id and pass an interception check before being forwarded to the matching
 * button logic.
 */
package com.baidu.navisdk.pronavi.icar.viewmodel

import android.view.View
import androidx.lifecycle.LiveData
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner
import com.baidu.navisdk.comapi.setting.BNCommSettingManager
import com.baidu.navisdk.embed.R
import com.baidu.navisdk.framework.lifecycle.SafeMediatorLiveData
import com.baidu.navisdk.framework.lifecycle.SafeMutableLiveData
import com.baidu.navisdk.function.NavFunction
import com.baidu.navisdk.jni.nativeif.JNIGuidanceControl
import com.baidu.navisdk.module.pronavi.model.ProNaviModeModel
import com.baidu.navisdk.pronavi.base.RGBaseVM
import com.baidu.navisdk.pronavi.data.model.RGNaviStateM
import com.baidu.navisdk.pronavi.data.model.VoiceStateModel
import com.baidu.navisdk.pronavi.data.model.multiroute.MultiRouteStateModel
import com.baidu.navisdk.pronavi.icar.ui.buttoncollect.btnlogic.DynamicLayerExitButton
import com.baidu.navisdk.pronavi.icar.ui.fixedbtn.view.RGItemData
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.pronavi.ui.buttoncollect.btnlogic.ARGBtnLogic
import com.baidu.navisdk.pronavi.ui.buttoncollect.btnlogic.FullViewBtnLogic
import com.baidu.navisdk.pronavi.ui.buttoncollect.btnlogic.NaviPlayBtnLogic
import com.baidu.navisdk.pronavi.ui.buttoncollect.btnlogic.RefreshBtnLogic
import com.baidu.navisdk.pronavi.ui.buttoncollect.btnlogic.ReportBtnLogic
import com.baidu.navisdk.pronavi.util.MultiMapSizeUtil
import com.baidu.navisdk.ui.routeguide.RouteGuideManager
import com.baidu.navisdk.util.common.LogModule

class RGICarLandBottomFixedBtnVM : RGBaseVM() {

    // Item的数据
    data class ItemOriginData(val id: Int, val btnLogic: ARGBtnLogic)

    private val itemListLiveData by lazy { SafeMediatorLiveData<ArrayList<RGItemData>>() }

    /**
     * Returns null until loadOriginData has set the list during onCreate.
     */
    fun getAllItemData(): ArrayList<RGItemData>? {
        return itemListLiveData.value
    }

    val bottomFixedBtnData: LiveData<ArrayList<RGItemData>> by lazy { itemListLiveData }

    /**
     * Capacity 5 covers ids 0 to 4; ids 3 and 4 are optional, so the list holds three to five
     * entries.
     */
    private val itemOriginDataList by lazy { ArrayList<ItemOriginData>(5) }

    /**
     * Emits the single item whose icon changed. That object is the same instance stored in the
     * list, so the list's contents change as well without a new list emission.
     */
    private val updateItemLiveData by lazy { SafeMutableLiveData<RGItemData>() }
    val updateItemData: LiveData<RGItemData> by lazy {
        updateItemLiveData
    }


    override fun onCreate() {
        super.onCreate()
        // The list is filled before any source is attached, so source callbacks find the items
        // they update.
        loadOriginData()

        // With no uiContext no sources are attached, and icons keep the values computed at
        // creation.
        uiContext?.let {
            it.getModel(VoiceStateModel::class.java)?.voiceModeLiveData?.let { itm ->
                itemListLiveData.addSource(itm) {
                    updateNaviPlayItem(it)
                }
            }
            // Both full-view state and multi-route state feed item 1, because getFullModeIcon
            // depends on both.
            it.getModel(RGNaviStateM::class.java)?.isFullViewState?.let { itm ->
                itemListLiveData.addSource(itm) {
                    updateFullItem()
                }
            }
            it.getModel(MultiRouteStateModel::class.java)?.getStateLiveData()?.let { itm ->
                itemListLiveData.addSource(itm) {
                    updateFullItem()
                }
            }
        }

    }

    // 是否拦截不响应点击事件
    private fun isInterceptClickEvent(itemId: Int): Boolean {
        // Only id 2 (refresh) can be intercepted; every other id falls through to false. The
        // checks run in order: function switch, online route, trajectory restore, the context's
        // own intercept, then pro-navi mode and via points. For example, with pro-navi mode
        // enabled and viaCnt equal to 1, the click is blocked.
        if (itemId == 2) {
            if (!NavFunction.FUNC_REFRESH.isEnabled()) {
                if (LogModule.PRO_NAV.isEnable()) {
                    LogModule.PRO_NAV.log("RGICarLandBottomFixedBtnVM", "isInterceptClickEvent refresh: not isEnable")
                }
                return true
            } else if (!BNRoutePlaner.getInstance().isCurDriveRouteOnline()) {
                if (LogModule.PRO_NAV.isEnable()) {
                    LogModule.PRO_NAV.log("RGICarLandBottomFixedBtnVM", "isInterceptClickEvent refresh: isCurDriveRouteOnline")
                }
                return true
            } else if (RouteGuideManager.getInstance().isTrajectoryRestoreGuide()) {
                if (LogModule.PRO_NAV.isEnable()) {
                    LogModule.PRO_NAV.log("RGICarLandBottomFixedBtnVM", "isInterceptClickEvent refresh: isTrajectoryRestoreGuide")
                }
                return true
            } else {
                val context = uiContext
                if (context?.shouldIntercept() == true) return true
                return if (!ProNaviModeModel.getInstance().isEnabled || JNIGuidanceControl.getInstance().viaCnt != 0) {
                    // 途径点不为0，则点不了
                    if (LogModule.PRO_NAV.isEnable()) {
                        LogModule.PRO_NAV.log("RGICarLandBottomFixedBtnVM", "isInterceptClickEvent refresh: viaCnt > 0")
                    }
                    true
                } else {
                    false
                }

            }
        }
        return false
    }

    private fun updateNaviPlayItem(voiceState: Int) {
        if (LogModule.PRO_NAV.isEnable()) {
            LogModule.PRO_NAV.log("RGICarLandBottomFixedBtnVM", "updateNaviPlayItem: $voiceState")
        }
        // Does nothing if the list is not loaded yet or item 4 was left out because navi play is
        // hidden.
        itemListLiveData.value?.let { itemList ->
            val item = itemList.firstOrNull { it.itemId == 4 }
            item?.let {
                item.iconRes = getVoiceModeIcon(voiceState)
                updateItemLiveData.value = item
            }
        }
    }

    /**
     * Uses the model's current value, and falls back to the stored voice setting when the context,
     * model or value is null.
     */
    private fun getCurVoiceState(): Int {
        return uiContext?.getModel(VoiceStateModel::class.java)?.voiceModeLiveData?.value
            ?: BNCommSettingManager.getInstance().voiceMode
    }

    fun onClickItem(itemId: Int, view: View) {
        if (LogModule.PRO_NAV.isEnable()) {
            LogModule.PRO_NAV.log("RGICarLandBottomFixedBtnVM", "onClickItem: $itemId ")
        }
        if (isInterceptClickEvent(itemId)) {
            if (LogModule.PRO_NAV.isEnable()) {
                LogModule.PRO_NAV.log("RGICarLandBottomFixedBtnVM", "isInterceptClickEvent: $itemId")
            }
            return
        }
        // Looks the id up in the origin list. An id that was never added, such as 3 when report is
        // hidden, is ignored.
        val item = itemOriginDataList.firstOrNull { it.id == itemId }
        val context = uiContext
        if (context != null && item != null) {
            // 转发点击事件
            item.btnLogic?.onClickAction(context, view, null)
        }
    }

    private fun loadOriginData() {
        // The fixed ids 0 to 4 are the keys used by the icon mapping, the update methods and the
        // click lookup. Only 3 and 4 depend on MultiMapSizeUtil.
        itemOriginDataList.add(ItemOriginData(0, DynamicLayerExitButton()))
        // 添加全览按钮
        itemOriginDataList.add(ItemOriginData(1, FullViewBtnLogic()))
        // 添加刷新按钮
        itemOriginDataList.add(ItemOriginData(2, RefreshBtnLogic()))
        // 添加纠错按钮
        if (!MultiMapSizeUtil.isReportHidden()) {
            itemOriginDataList.add(ItemOriginData(3, ReportBtnLogic(true)))
        }
        // 添加导航播报按钮
        if (!MultiMapSizeUtil.isNaviPlayHidden()) {
            itemOriginDataList.add(ItemOriginData(4, NaviPlayBtnLogic()))
        }
        // Built in the same order as itemOriginDataList, so display order follows insertion order.
        val tempList = ArrayList<RGItemData>(5)
        itemOriginDataList.forEach {
            tempList.add(
                RGItemData(
                    it.id,
                    getItemIconRes(it.id),
                    getItemIconTintColorId(it.id)
                )
            )
        }
        itemListLiveData.value = tempList
    }

    private fun updateFullItem() {
        if (LogModule.PRO_NAV.isEnable()) {
            LogModule.PRO_NAV.log("RGICarLandBottomFixedBtnVM", "updateFullItem")
        }
        itemListLiveData.value?.let { itemList ->
            val item = itemList.firstOrNull { it.itemId == 1 }
            item?.let {
                item.iconRes = getFullModeIcon()
                updateItemLiveData.value = item
            }
        }
    }

    /**
     * Id 0 has no case of its own and gets the settings drawable from the else branch.
     */
    private fun getItemIconRes(itemId: Int): Int {
        return when (itemId) {
            1 -> getFullModeIcon()
            2 -> R.drawable.nsdk_drawable_common_ic_avoid_traffic_refresh
            3 -> R.drawable.bnav_ic_ugc_report_new
            4 -> getVoiceModeIcon(getCurVoiceState())
            else -> R.drawable.bnav_rg_ic_setting
        }
    }

    /**
     * Returns 0 for every id.
     */
    private fun getItemIconTintColorId(itemId: Int): Int {
        return 0
    }

    /**
     * Only states 2 and 3 have their own drawables; any other value, including the fallback
     * setting, gives the open icon.
     */
    private fun getVoiceModeIcon(voiceState: Int): Int {
        return when (voiceState) {
            2 -> R.drawable.nsdk_drawable_rg_cp_voice_quiet_red
            3 -> R.drawable.nsdk_drawable_rg_cp_voice_warning_off
            else -> R.drawable.nsdk_drawable_rg_cp_voice_open_off
        }
    }

    /**
     * Full-view state wins. Only when it is off and a multi-route search is active does this
     * return -100 instead of a drawable id.
     */
    private fun getFullModeIcon(): Int {
        return if (FullViewBtnLogic.isFullViewState()) {
            R.drawable.nsdk_drawable_common_ic_fullview_exit
        } else if (isMultiRouteNavigating()){
            -100
        } else {
            R.drawable.nsdk_drawable_common_ic_fullview_mode
        }
    }

    companion object {
        fun isMultiRouteNavigating(): Boolean {
            // Any null along the chain (page context, model) gives false, as does a false
            // isSearchState.
            return RouteGuideManager.getInstance().pageContext?.getModel(MultiRouteStateModel::class.java)?.isSearchState() == true
        }
    }
}
