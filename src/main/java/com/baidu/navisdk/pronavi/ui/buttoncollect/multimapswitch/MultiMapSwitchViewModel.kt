/*
 * Builds and publishes the button data for switching between 3D, 2D and, if the screen supports
 * it, split map views. Init creates the buttons with no state selected. After onCreate, each map
 * state emitted by RGMultiMapStateM rewrites every button in place, and the same list is set on
 * the LiveData again.
 */
package com.baidu.navisdk.pronavi.ui.buttoncollect.multimapswitch

import androidx.lifecycle.LiveData
import com.baidu.navisdk.framework.lifecycle.SafeMediatorLiveData
import com.baidu.navisdk.pronavi.base.RGBaseVM
import com.baidu.navisdk.pronavi.data.model.RGMultiMapStateM
import com.baidu.navisdk.pronavi.logic.service.mutilmap.RGMultiMapStateService
import com.baidu.navisdk.pronavi.logic.service.mutilmap.enums.MultiMapState
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.pronavi.ui.buttoncollect.btnlogic.RGMultiMapSwitchBtnLogic
import com.baidu.navisdk.pronavi.ui.buttoncollect.data.RGBtnData
import com.baidu.navisdk.util.common.LogModule

class MultiMapSwitchViewModel : RGBaseVM() {

    /**
     * Holds the buttons in display order: D3, D2, then SPLIT when supported. The one list object
     * is reused for every update.
     */
    private val btnDataList = ArrayList<RGBtnData>(3)

    private val mBtnDataListLD by lazy {
        SafeMediatorLiveData<ArrayList<RGBtnData>>()
    }

    /**
     * Starts as INVALID, so the first build treats no button as current. Each state emission
     * overwrites it.
     */
    private var selectedMapState: MultiMapState = MultiMapState.INVALID

    val btnDataListLD: LiveData<ArrayList<RGBtnData>>
        get() = mBtnDataListLD

    init {
        btnDataList.add(RGBtnData("").apply {
            updateBtnData(
                this,
                MultiMapState.D3,
                selectedMapState
            )
        })

        btnDataList.add(RGBtnData("").apply {
            updateBtnData(
                this,
                MultiMapState.D2,
                selectedMapState
            )
        })

        // 如果分屏支持，则添加分屏按钮
        if (RGMultiMapStateService.isSplitSupported(uiContext?.getScreenConfig())) {
            btnDataList.add(RGBtnData("").apply {
                updateBtnData(
                    this,
                    MultiMapState.SPLIT,
                    selectedMapState
                )
            })
        }
    }

    override fun onCreate() {
        uiContext?.getModel(RGMultiMapStateM::class.java)?.let {
            mBtnDataListLD.addSource(it.mapCurrentTypeState) { typeState ->
                selectedMapState = typeState.state
                onChangeCurMultiMapState(typeState.state)
            }
        }
    }


    /**
     * 视图模式改变时，更新按钮状态
     */
    fun onChangeCurMultiMapState(state: MultiMapState) {
        if (LogModule.PRO_NAV.isEnabled) {
            LogModule.PRO_NAV.print(TAG, "onChangeCurMultiMapState: $state")
        }
        updateAllBtnData(state)
    }

    private fun updateAllBtnData(curState: MultiMapState) {
        btnDataList.forEach { btnData ->
            val tagState = MultiMapState.valueOf(btnData.key)
            updateBtnData(btnData, tagState, curState)
        }
        // The same list instance is set every time, so observers receive the mutated items, not a
        // fresh copy.
        mBtnDataListLD.value = btnDataList
    }

    /**
     * 更新按钮数据
     */
    private fun updateBtnData(btnData: RGBtnData, btnState: MultiMapState, curState: MultiMapState) {
        // The triple gives the icon first, then a sequence whose first element becomes the text
        // and whose elements all become options, then the position. The sequence must not be
        // empty.
        RGMultiMapSwitchBtnLogic.getMultiMapSwitchBtnData(btnState, curState).run {
            btnData.key = btnState.toString()
            btnData.icon = first
            btnData.text = second[0].toString()
            btnData.options = second.toList()
            btnData.position = third
        }
    }

    companion object {
        private const val TAG = "RGBtnCollectMultiMapSwitchVM"
    }


}
