/*
 * Supplies the button set for the dynamic layer, which reports display type 3. addButtons rebuilds
 * the list from scratch, pairing each logic object with an RGBtnData that carries its label, icon
 * and order. A multi-map state observer keeps the "mapSwitch" entry's data current after it has
 * been built. A panel state change empties the list and hides the fixed button collect.
 */
package com.baidu.navisdk.pronavi.icar.ui.buttoncollect.dynamic

import android.text.TextUtils
import android.view.View

import com.baidu.navisdk.embed.R
import com.baidu.navisdk.module.cloudconfig.CloudConfig
import com.baidu.navisdk.pronavi.data.model.RGMultiMapStateM
import com.baidu.navisdk.pronavi.icar.ui.buttoncollect.btnlogic.ArgMapSwitchBtnLogic
import com.baidu.navisdk.pronavi.logic.service.mutilmap.enums.MultiMapState
import com.baidu.navisdk.pronavi.ui.buttoncollect.btnlogic.RGMultiMapSwitchBtnLogic
import com.baidu.navisdk.pronavi.ui.buttoncollect.btnlogic.RGParkBtnLogic
import com.baidu.navisdk.pronavi.ui.buttoncollect.btnlogic.RGSaveParkBtnLogic
import com.baidu.navisdk.pronavi.ui.buttoncollect.btnlogic.RGScenicBtnLogic
import com.baidu.navisdk.pronavi.ui.buttoncollect.btnlogic.RGWeatherBtnLogic
import com.baidu.navisdk.pronavi.ui.buttoncollect.btnlogic.mab.RGBridgeBtnLogic
import com.baidu.navisdk.pronavi.ui.buttoncollect.btnlogic.mab.RGMainRoadBtnLogic
import com.baidu.navisdk.pronavi.ui.buttoncollect.btnlogic.mab.RGShareBtnLogic
import com.baidu.navisdk.pronavi.ui.buttoncollect.data.RGBtnData
import com.baidu.navisdk.pronavi.icar.ui.buttoncollect.dynamic.BaseDynamicLayer
import com.baidu.navisdk.pronavi.ui.buttoncollect.fixed.FixedButtonCollect
import com.baidu.navisdk.util.jar.JarUtils

class DynamicButtonLayer : BaseDynamicLayer() {
    /**
     * The observer is tied to the lifecycle owner, so it stops with it. If either the context or
     * the owner is null, nothing is registered beyond what the base class does.
     */
    override fun observeMapSwitch() {
        super.observeMapSwitch()
        // 多地图状态变化时刷新地图切换按钮
        uiContext?.getLifecycleOwner()?.let { owner ->
            uiContext?.getModel(RGMultiMapStateM::class.java)?.mapCurrentTypeState?.observe(
                owner,
            ) {
                updateMapSwitchButton(it.state)
            }
        }
    }

    /**
     * Edits the existing "mapSwitch" button's data in place. Nothing happens if that button is not
     * in the list, for example after clearButtons and before addButtons. The new state is passed
     * as both arguments. The text takes the first element of name, and the options take all of it.
     */
    private fun updateMapSwitchButton(state: MultiMapState) {
        getBtnLogic("mapSwitch", ArgMapSwitchBtnLogic::class.java)?.let { bb ->
            val (icon, name, iconSelect) = RGMultiMapSwitchBtnLogic.getMultiMapSwitchBtnData(state, state)
            bb.buttonData?.icon = icon
            bb.buttonData?.text = name[0].toString()
            bb.buttonData?.options = name.toList()
            bb.buttonData?.stateIconRes = iconSelect

            // 显示模式为 2 时显示地图切换
            if (uiContext?.isDisplayMode(2) == true) {
                setShowMapSwitch(true)
            }
        }
    }

    /**
     * Buttons come back only through a later addButtons call, and nothing here shows the fixed
     * buttons again.
     */
    override fun onPanelStateChanged(state: Int) {
        super.onPanelStateChanged(state)
        clearButtons()
        uiContext?.getViewModel(FixedButtonCollect::class.java)?.updateVisibility(View.GONE)
    }

    override fun getDisplayType(): Int = 3

    /**
     * Clearing first keeps repeated calls from duplicating entries. Orders run from 0 to 8: share
     * 0 or 6, park 1, save-park 2, map switch 3, bridge 4, main road 5, weather 7, scenic 8.
     */
    override fun addButtons() {
        clearButtons()
        // 行程分享
        val shareBundle = RGBtnData("tripShare")
        // The button is pre-selected only when the cloud action is exactly "share".
        if (CloudConfig.getInstance().tripShareConfig.action == "share") {
            shareBundle.isSelected = true
        }
        val tmpText = CloudConfig.getInstance().tripShareConfig.text
        val tmpUrl = CloudConfig.getInstance().tripShareConfig.url
        // Cloud text and url are used only if both are non-empty. Otherwise the default label is
        // set with icon rather than activeIconRes.
        if (!TextUtils.isEmpty(tmpText) && !TextUtils.isEmpty(tmpUrl)) {
            shareBundle.text = tmpText
            shareBundle.url = tmpUrl
            shareBundle.activeIconRes = R.drawable.nsdk_drawable_dynamic_trip_share
        } else {
            shareBundle.text = "行程分享"
            shareBundle.icon = R.drawable.nsdk_drawable_dynamic_trip_share
        }
        val shareButtonLogic = RGShareBtnLogic()
        shareButtonLogic.buttonData = shareBundle
        // A visible share button leads the list at order 0. Otherwise it is still added, but
        // later, at order 6 (see below).
        if (shareBundle.isVisible) {
            shareBundle.order = 0
            buttons.add(shareButtonLogic)
        }

        // 停车场
        val parkData = RGBtnData("parkBtn")
        parkData.text = "停车场"
        parkData.icon = R.drawable.nsdk_drawable_common_ic_park
        parkData.order = 1
        val parkBtnLogic = RGParkBtnLogic()
        parkBtnLogic.buttonData = parkData
        buttons.add(parkBtnLogic)

        // 记录车位
        val saveParkData = RGBtnData("saveParkBtn")
        saveParkData.text = "记录车位"
        saveParkData.icon = R.drawable.nsdk_drawable_common_ic_save_park
        saveParkData.order = 2
        val saveParkBtnLogic = RGSaveParkBtnLogic()
        saveParkBtnLogic.buttonData = saveParkData
        buttons.add(saveParkBtnLogic)

        // 地图显示模式
        val mapSwitchData = RGBtnData("mapSwitch")
        // The starting icon and text come from SPLIT. The observer in updateMapSwitchButton
        // replaces them when the map state changes.
        val mapState = MultiMapState.SPLIT
        val (icon, name, selectIcon) = RGMultiMapSwitchBtnLogic.getMultiMapSwitchBtnData(mapState, mapState)
        mapSwitchData.text = name[0].toString()
        mapSwitchData.options = name.toList()
        mapSwitchData.icon = icon
        mapSwitchData.stateIconRes = selectIcon
        mapSwitchData.order = 3
        val mapSwitchBtnLogic = ArgMapSwitchBtnLogic()
        mapSwitchBtnLogic.buttonData = mapSwitchData
        buttons.add(mapSwitchBtnLogic)

        // 桥上下switch
        val bridgeSwitch = RGBtnData("bridgeOnUnder")
        // The bridge and main-road labels come from string resources, with mutiText reused for
        // both.
        var mutiText: String = JarUtils.getResources().getString(R.string.nsdk_string_rg_on_bridge)
        bridgeSwitch.text = mutiText
        bridgeSwitch.icon = R.drawable.nsdk_drawable_switch_on_bridge
        bridgeSwitch.order = 4
        val bridgeBtnLogic = RGBridgeBtnLogic()
        bridgeBtnLogic.buttonData = bridgeSwitch
        buttons.add(bridgeBtnLogic)

        // 主辅路switch
        val mabRoadSwitch = RGBtnData("mainAuxiliaryRoad")
        mutiText = JarUtils.getResources().getString(R.string.nsdk_string_rg_in_main_road)
        mabRoadSwitch.text = mutiText
        mabRoadSwitch.icon = R.drawable.nsdk_drawable_switch_main_road
        mabRoadSwitch.order = 5
        val mainRoadBtnLogic = RGMainRoadBtnLogic()
        mainRoadBtnLogic.buttonData = mabRoadSwitch
        buttons.add(mainRoadBtnLogic)

        // This is the same logic and data object as above. In both branches it is added exactly
        // once, and here it comes after the main-road button.
        if (!shareBundle.isVisible) {
            shareBundle.order = 6
            buttons.add(shareButtonLogic)
        }

        // 天气
        val weatherData = RGBtnData("weatherBtn")
        weatherData.text = "天气"
        weatherData.icon = R.drawable.nsdk_drawable_common_ic_weather
        weatherData.order = 7
        val weatherBtnLogic = RGWeatherBtnLogic()
        weatherBtnLogic.buttonData = weatherData
        buttons.add(weatherBtnLogic)

        // 景区介绍
        val scenicData = RGBtnData("scenicBroadcast")
        scenicData.text = "景区介绍"
        scenicData.icon = R.drawable.nsdk_drawable_audio_play
        scenicData.order = 8
        val scenicBtnLogic = RGScenicBtnLogic()
        scenicBtnLogic.buttonData = scenicData
        buttons.add(scenicBtnLogic)
    }
}
