/*
 * Holds road condition bar state as lazily created live data: congestion detail items, a derived
 * has-data flag, jam bubble list, bar mode, preview type and car progress. Callers push new values
 * through the update methods, and observers read the same objects through the getters.
 */
package com.baidu.navisdk.pronavi.data.model

import com.baidu.navisdk.comapi.setting.BNCommSettingManager
import com.baidu.navisdk.framework.lifecycle.SafeMutableLiveData
import com.baidu.navisdk.model.datastruct.RoadConditionItem
import com.baidu.navisdk.module.pronavi.model.BNRoadConditionJamModel
import com.baidu.navisdk.pageframe.store.data.BNBaseM

class RGRoadConditionViewM : BNBaseM() {

    // 拥堵详情数据
    private val mRoadConditionData by lazy { SafeMutableLiveData<List<RoadConditionItem>>() }

    /**
     * Stores the list as given, including null, then derives the has-data flag from it. The flag
     * is created lazily on first access, so declaring it below this method is fine.
     */
    fun updateRoadConditionData(data: List<RoadConditionItem>?) {
        mRoadConditionData.value = data
        // hasData is true only for a non-null, non-empty list. For example, null gives false, an
        // empty list gives false, and a three-item list gives true.
        val hasData = data?.isNotEmpty() ?: false
        // The flag is written only when it is still unset or differs from hasData. Two non-empty
        // updates in a row therefore write true once.
        if (mHasRoadConditionData.value == null || mHasRoadConditionData.value != hasData) {
            mHasRoadConditionData.value = hasData
        }
    }

    // 是否有拥堵详情数据
    private val mHasRoadConditionData by lazy { SafeMutableLiveData<Boolean>() }

    // 拥堵气泡数据
    private val mRoadJamList by lazy { SafeMutableLiveData<List<BNRoadConditionJamModel>>() }

    fun updateRoadJamList(data: List<BNRoadConditionJamModel>?) {
        mRoadJamList.value = data
    }

    // barMode
    private val mBarMode by lazy { SafeMutableLiveData<Int>(0) }

    fun updateRCBarMode(type: Int) {
        mBarMode.value = type
    }

    /**
     * The starting preview type comes from the shared settings manager, read when the value is
     * first accessed.
     */
    private val mPreViewType by lazy { SafeMutableLiveData<Int>(BNCommSettingManager.getInstance().isShowMapSwitch) }
    // barProgress
    private val mCarProgress by lazy { SafeMutableLiveData<Double>(0.0) }

    fun updatePreViewType(type: Int) {
        mPreViewType.value = type
    }
    /**
     * The progress is stored as passed, without clamping or checking.
     */
    fun updateCarProgress(cutCarProgress: Double) {
        mCarProgress.value = cutCarProgress
    }

    //getLiveData
    fun getHasRoadConditionData(): SafeMutableLiveData<Boolean> = mHasRoadConditionData

    fun getPreViewType(): SafeMutableLiveData<Int> = mPreViewType

    fun getRCBarMode(): SafeMutableLiveData<Int> = mBarMode

    fun getRoadConditionDataModel(): SafeMutableLiveData<List<RoadConditionItem>> =
        mRoadConditionData

    fun getCarProgress(): SafeMutableLiveData<Double> = mCarProgress

    fun getRoadJamData(): SafeMutableLiveData<List<BNRoadConditionJamModel>> = mRoadJamList

}
