/*
 * Holds the highway service-panel state for route guidance. That state covers exit, service-area
 * and charge-station beans, empty-parking-space data, and several service-area lists held in
 * SafeMutableLiveData. The full list is stored through updateAllServiceAreaList and read back as a
 * copy, optionally filtered by isBadData against curAddDist. The UI list is pushed through
 * updateServiceAreaList, which sets both curHighServiceAreaList and the observable holder.
 * isServicePanelCanShow reads that UI holder and the highway flag of RouteGuideModel to decide
 * visibility, so curAddDist should be set before filtering.
 */
package com.baidu.navisdk.pronavi.data.model

import android.text.TextUtils
import com.baidu.navisdk.framework.lifecycle.SafeMutableLiveData
import com.baidu.navisdk.model.datastruct.chargestation.ChargeStationItem
import com.baidu.navisdk.module.pronavi.model.BNParkingLotDetailBean
import com.baidu.navisdk.module.pronavi.model.BNServiceAreaBean
import com.baidu.navisdk.module.pronavi.model.HwSubscribeModel
import com.baidu.navisdk.pageframe.store.data.BNBaseM
import com.baidu.navisdk.ui.routeguide.model.RouteGuideModel
import com.baidu.navisdk.util.common.DistanceFormatter
import com.baidu.navisdk.util.common.LogModule
import java.util.ArrayList
import java.util.HashMap

class RGHighServicePanelM : BNBaseM() {

    var directionBoardData: BNServiceAreaBean? = null  // 出口方向牌数据

    @Volatile
    var nextExitBean : BNServiceAreaBean? = null  // 下一个出口数据

    @Volatile
    var nextServiceAreaBean: BNServiceAreaBean? = null // 下个当前关注的服务区数据 (最终)

    @Volatile
    var nextChargeStationBean : BNServiceAreaBean? = null // 下一个充电站数据

    // 空车位相关的服务区列表
    val emptyParkSpaceServiceAreaList = arrayListOf<BNServiceAreaBean>()

    // 停车场uid对应的空车位数据
    val emptyParkingSpaceData = HashMap<String, BNParkingLotDetailBean>()

    @Volatile
    var isLoopEmptyParkingSpaceInfo = false

    /**
     * Created lazily on first access, and written only through updateRoadState.
     */
    private val highRoadState: SafeMutableLiveData<Int> by lazy {
        SafeMutableLiveData<Int>()
    }

    fun updateRoadState(state: Int) {
        highRoadState.value = state
    }

    // 已经提示过的ID
    private val mAlreadyRemindAreaId: SafeMutableLiveData<String> by lazy {
        SafeMutableLiveData<String>()
    }

    fun getAlreadyRemindAreaId(): String? = mAlreadyRemindAreaId.value

    fun updateAlreadyRemindAreaId(id: String) {
        mAlreadyRemindAreaId.value = id
    }

    /**
     * Reference distance for isBadData: an entry survives only if its addDist is positive and
     * strictly greater than this. With curAddDist 5000, an entry at 5000 is dropped and one at
     * 5200 is kept.
     */
    var curAddDist = 0
    // 所有的服务区列表
    private val mAllHighServiceAreaList: SafeMutableLiveData<ArrayList<BNServiceAreaBean>> by lazy {
        SafeMutableLiveData<ArrayList<BNServiceAreaBean>>(arrayListOf())
    }
    /**
     * Plain field that stays in step with mHighServiceAreaList only through updateServiceAreaList;
     * assigning it directly notifies no observer.
     */
    var curHighServiceAreaList = arrayListOf<BNServiceAreaBean>()

    // 响应给ui的数据
    private val mHighServiceAreaList: SafeMutableLiveData<ArrayList<BNServiceAreaBean>> by lazy {
        SafeMutableLiveData<ArrayList<BNServiceAreaBean>>()
    }
    var hasAllDatas = false

    fun getServiceAreaList() = mHighServiceAreaList

    // 更新全部服务区 列表
    fun updateAllServiceAreaList(list : ArrayList<BNServiceAreaBean>) {
        mAllHighServiceAreaList.value = list
    }

    /**
     * Works on a copy of the stored list, so the filtering and any changes the caller makes never
     * alter the stored list itself. If nothing is stored, it returns a new empty list. With
     * filtering on, an exception from any bean makes the whole result empty rather than partial.
     */
    fun getAllServiceAreaListData(isFilterBadData : Boolean) : ArrayList<BNServiceAreaBean> {
        // The copy is shallow: the beans are shared, so the setShowType(4) call in isBadData
        // changes the stored beans too.
        val allServiceList = mAllHighServiceAreaList.value?.let { ArrayList(it) }
        if(isFilterBadData && allServiceList != null){
            return try {
                val result = arrayListOf<BNServiceAreaBean>()
                for (i in allServiceList.indices) {
                    allServiceList[i].apply {
                        if(!isBadData(this)){
                            result.add(this)
                        }
                    }
                }
                result
            } catch (e : Exception) {
                if(LogModule.PRO_NAV.isErrorEnabled()) {
                    LogModule.PRO_NAV.printException("getAllServiceAreaListData" , e)
                }
                arrayListOf()
            }
        }
        return allServiceList ?: arrayListOf()
    }

    /**
     * 根据停车场id获取相关联的服务区卡片信息
     */
    fun getServiceAreaInfoByParkLotUid(parkLotUid : String) : BNServiceAreaBean? {
        // Returns the first entry whose park-lot uid matches. It returns null for an empty uid, a
        // missing list, or no match.
        mAllHighServiceAreaList.value?.run {
            if(!TextUtils.isEmpty(parkLotUid)){
                for(i in indices){
                    if(parkLotUid == get(i).getParkLotUid()){
                        return get(i)
                    }
                }
            }
        }
        return null
    }

    private var hasChargeStationApproach = false

    fun getHasChargeStationApproach() = hasChargeStationApproach

    fun updateHasChargeStationApproach(isHas: Boolean) {
        hasChargeStationApproach = isHas
    }

    fun getServiceAreaListData() =  curHighServiceAreaList

    fun getAllServiceAreaList() = mAllHighServiceAreaList

    fun updateServiceAreaList(list: ArrayList<BNServiceAreaBean>) {
        if(LogModule.PRO_NAV.isDebugEnabled()) {
            LogModule.PRO_NAV.debug(TAG , "updateServiceAreaList: $list")
        }
        // The same list instance goes into both the field and the LiveData, so later changes to it
        // show up in both.
        this.curHighServiceAreaList = list
        mHighServiceAreaList.value = list
    }

    // 高速服务区通知给vui的数据
    var hwSubscribeModel = HwSubscribeModel()

    /**
     * Copies each field into the existing hwSubscribeModel instead of replacing the reference, so
     * code already holding that instance sees the new values.
     */
    fun updateHwSubscribeModel(model : HwSubscribeModel) {
        with(hwSubscribeModel) {
            setCurServiceAreaList(model.getCurServiceAreaList())
            setCurAddDist(model.getCurAddDist())
            setNextServiceArea(model.getNextServiceArea())
            setAlreadyRemindAreaId(model.getAlreadyRemindAreaId())
            setServiceAreaListData(model.getServiceAreaListData())
            setAllServiceAreaList(model.getAllServiceAreaList())
        }
    }

    /**
     * Type 2 and type 6 are always rejected. Types 3 and 5 are rejected when both road name and
     * direction name are empty. Type 7 is never rejected for its type but may be switched to show
     * type 4. Every entry not rejected by type still has to pass the distance check below.
     */
    private fun isBadData(data: BNServiceAreaBean) : Boolean {
        when {
            data.getType() == 2 -> {
                if(LogModule.PRO_NAV.isDebugEnabled()){
                    LogModule.PRO_NAV.debug(TAG , "pullAllServiceAreaDatas isBadData-> 入口直接跳过")
                }
                return true
            }
            data.getType() == 3 || data.getType() == 5 -> {
                if (DistanceFormatter.isEmpty(data.getRoadName()) && DistanceFormatter.isEmpty(data.getDirectionName())) {
                    if(LogModule.PRO_NAV.isDebugEnabled()){
                        LogModule.PRO_NAV.debug(TAG , "pullAllServiceAreaDatas isBadData-> 出口没有道路名和方向名，直接过滤")
                    }
                    return true
                }
            }
            data.getType() == 6 -> {
                if(LogModule.PRO_NAV.isDebugEnabled()){
                    LogModule.PRO_NAV.debug(TAG , "pullAllServiceAreaDatas isBadData-> 单独的充电站，直接过滤")
                }
                return true
            }
            data.getType() == 7 -> {
                // 判断电站信息是否完整，不完整时展示默认ui
                val chargeStationData = data.getExtra("charge_station_info") as ChargeStationItem?
                if (chargeStationData == null) {
                    if(LogModule.PRO_NAV.isDebugEnabled()){
                        LogModule.PRO_NAV.debug(TAG , "pullChargeServiceAreaDatas isBadData-> 没有获取到充电站数据，展示默认ui\n data = $data" )
                    }
                    data.setShowType(4)
                }else if (chargeStationData.getChargerStat().getFastTotal() <= 0 && chargeStationData.getChargerStat().getSlowTotal() <= 0  || TextUtils.isEmpty(chargeStationData.getName())) {
                    if(LogModule.PRO_NAV.isDebugEnabled()){
                        LogModule.PRO_NAV.debug(TAG , "pullChargeServiceAreaDatas isBadData-> 充电站快慢充总数都为0或者充电站名称为空，展示默认ui\n data = $data")
                    }
                    data.setShowType(4)
                }
            }
        }
        // An addDist of zero or less, or one not beyond curAddDist, falls through and the entry is
        // rejected.
        if (data.getAddDist() > 0 && data.getAddDist() - curAddDist > 0) {
            return false
        }
        if(LogModule.PRO_NAV.isDebugEnabled()){
            LogModule.PRO_NAV.debug(TAG , "pullAllServiceAreaDatas isBadData-> 积算距离为负数，抛弃该服务区!, data.getAddDist()= ${data.getAddDist()}, mCurAddDist= $curAddDist")
        }
        return true
    }

    /**
     * The panel shows only when the UI list is non-empty and either the road is a highway or the
     * first entry's remainDist is at most 2000. Off the highway, a remainDist of 1800 gives true
     * and 2500 gives false.
     */
    fun isServicePanelCanShow(): Boolean {
        if (LogModule.PRO_NAV.isDebugEnabled()) {
            LogModule.PRO_NAV.debug("RGHighwayPanelService", "isNull-> ${mHighServiceAreaList.value != null && mHighServiceAreaList.value!!.isNotEmpty()}")
        }
        if (mHighServiceAreaList.value != null && mHighServiceAreaList.value!!.isNotEmpty()) {
            if (LogModule.PRO_NAV.isDebugEnabled()) {
                LogModule.PRO_NAV.debug("RGHighwayPanelService", "isHighWay-> ${RouteGuideModel.getInstance().isHighway()}")
            }
            //如果是高速路况，显示
            if (RouteGuideModel.getInstance().isHighway()) {
                return true
            }
            if (mHighServiceAreaList.value != null) {
                val showLimit = 2000
                val firstData = mHighServiceAreaList.value!![0]
                if (firstData.getRemainDist() <= showLimit) {
                    if (LogModule.PRO_NAV.isDebugEnabled()) {
                        LogModule.PRO_NAV.debug("RGHighwayPanelService", "isServicePanelCanShow-> true,nextStationData <= $showLimit")
                    }
                    return true
                }
            }

        }
        if (LogModule.PRO_NAV.isDebugEnabled()) {
            LogModule.PRO_NAV.debug("RGHighwayPanelService", "isServicePanelCanShow-> false")
        }
        return false
    }

    /**
     * TAG is used by the model's debug logs, while isServicePanelCanShow logs under its own
     * literal tag.
     */
    companion object {
        private const val TAG = "RGHighServicePanelM"
    }
}
