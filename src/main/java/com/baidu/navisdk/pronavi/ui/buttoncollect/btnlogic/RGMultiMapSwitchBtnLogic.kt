/*
 * Button logic for switching the multi-map mode. The companion builds the icon, text lines and
 * color for a map state, using selected resources when that state is the current one. A click
 * shows or hides the mode-selection bar held by the fixed button collection view model. Visibility
 * checks route-guide settings, the UI context, the multi-map state model, the state machine and
 * CarLife readiness.
 */
package com.baidu.navisdk.pronavi.ui.buttoncollect.btnlogic

import android.view.View
import com.baidu.navisdk.config.CarLifeConfig
import com.baidu.navisdk.embed.R
import com.baidu.navisdk.pronavi.data.model.RGMultiMapStateM
import com.baidu.navisdk.pronavi.logic.service.mutilmap.enums.MultiMapState
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.pronavi.ui.buttoncollect.fixed.FixedButtonCollect
import com.baidu.navisdk.ui.routeguide.RouteGuideManager
import com.baidu.navisdk.ui.routeguide.fsm.RouteGuideFSM
import com.baidu.navisdk.ui.routeguide.model.RouteGuideModel
import com.baidu.navisdk.ui.util.FastClickUtil
import com.baidu.navisdk.ui.util.ResUtils
import com.baidu.navisdk.util.common.LogModule

open class RGMultiMapSwitchBtnLogic : ARGBtnLogic() {

    companion object {

        /**
         * 获取对应地图状态下按钮信息
         * @param multiMapState 地图状态
         * @param curState 当前地图状态
         */
        fun getMultiMapSwitchBtnData(
            multiMapState: MultiMapState,
            curState: MultiMapState
        ): Triple<Int, Array<CharSequence>, Int> {
            // The result is a drawable resource id, the text lines and a color resource id. For
            // example, (SPLIT, D2) gives the unselected split icon, the split text and the
            // unselected color.
            when (multiMapState) {
                MultiMapState.D2 -> {
                    val txt = ResUtils.getString(R.string.bnav_switch_multi_map_state_d2)
                    return if (curState == multiMapState) {
                        Triple(
                            R.drawable.nsdk_rg_multi_map_d2_selected,
                            arrayOf(txt),
                            R.color.bnav_switch_btn_selected_color)
                    } else {
                        Triple(
                            R.drawable.nsdk_rg_multi_map_d2_unselected,
                            arrayOf(txt),
                            R.color.bnav_switch_btn_unselected_color)
                    }
                }
                MultiMapState.SPLIT -> {
                    val txt = ResUtils.getString(R.string.bnav_switch_multi_map_state_split)
                    return if (curState == multiMapState) {
                        Triple(
                            R.drawable.nsdk_rg_multi_map_split_selected,
                            arrayOf(txt),
                            R.color.bnav_switch_btn_selected_color)
                    } else {
                        Triple(
                            R.drawable.nsdk_rg_multi_map_split_unselected,
                            arrayOf(txt),
                            R.color.bnav_switch_btn_unselected_color)
                    }
                }
                MultiMapState.D3 -> {
                    val txt = ResUtils.getString(R.string.bnav_switch_multi_map_state_d3)
                    // D3 is the only state with a second text line, the fixed "模式切换" label.
                    return if (curState == multiMapState) {
                        Triple(
                            R.drawable.nsdk_rg_multi_map_d3_selected,
                            arrayOf(txt, "模式切换"),
                            R.color.bnav_switch_btn_selected_color)
                    } else {
                        Triple(
                            R.drawable.nsdk_rg_multi_map_d3_unselected,
                            arrayOf(txt, "模式切换"),
                            R.color.bnav_switch_btn_unselected_color)
                    }
                }
                else -> {
                    // Any other state falls back to the D2 text with the selected icon and color,
                    // whatever curState is.
                    val txt = ResUtils.getString(R.string.bnav_switch_multi_map_state_d2)
                    return Triple(
                        R.drawable.nsdk_rg_multi_map_d2_selected,
                        arrayOf(txt),
                        R.color.bnav_switch_btn_selected_color)
                }
            }
        }
    }

    override fun onClickAction(uiContext: RGUiContext, view: View, anyParam: Any?): Boolean {
        // Rapid repeated taps return false without toggling the selection bar.
        if (FastClickUtil.isFastClick("rgOnClickMultiMapSwitchBtn")) {
            if (LogModule.PRO_NAV.isLoggable()) {
                LogModule.PRO_NAV.e(
                    "RGMultiMapSwitchBtnLogic", "RGMultiMapSwitchBtnLogic.onClick() -> fast click, return!!!")
            }
            return false
        }
        // If the view model or its visibility live data is missing, nothing toggles, but the click
        // still returns true.
        val fixedButtonCollect = uiContext.getViewModel(FixedButtonCollect::class.java)
        val mutilMapSelectModeVisible = fixedButtonCollect?.getMultiMapSelectVisibility()
        // 切换多地图模式选择栏的显隐
        mutilMapSelectModeVisible?.let {
            // Any value other than VISIBLE, including null, INVISIBLE or GONE, opens the bar. Only
            // VISIBLE closes it, and it closes to GONE.
            if (it.value != View.VISIBLE) {
                it.value = View.VISIBLE
            } else {
                it.value = View.GONE
            }
        }
        return true
    }

    override fun onVisible(uiContext: RGUiContext?): Boolean {
        // Checks run in order and the first failing one returns false. The button shows only if
        // multi-map is neither hidden nor unavailable, the context exists and does not hide
        // buttons, and the conditions below hold.
        if (RouteGuideModel.getInstance().isHideMultiMapBtn()) {
            return false
        }
        if (RouteGuideModel.getInstance().isMultiMapUnavailable()) {
            return false
        }
        if (uiContext == null) {
            return false
        }
        if (uiContext.isButtonHidden()) {
            return false
        }
        // A missing state model, or a state model with multi-map disabled, leads to false.
        uiContext.getModel(RGMultiMapStateM::class.java)?.let { multiMapStateModel ->
            if (multiMapStateModel.isMultiMapEnabled()) {
                // While the state machine is in "Fullview", the button stays hidden.
                if (RouteGuideFSM.getInstance().getCurrentState() == "Fullview") {
                    return false
                }
                val conf = CarLifeConfig.getInstance()
                // The button shows only when CarLife is not ready and multi-map is not forbidden.
                // Otherwise execution falls through to false.
                if (!conf.isCarLifeReady && !RouteGuideManager.getInstance().isMultiMapForbidden()) {
                    return true
                }
            }
        }
        return false
    }
}
