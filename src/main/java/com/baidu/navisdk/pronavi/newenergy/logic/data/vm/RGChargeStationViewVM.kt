/*
 * Turns charge-station tip data from the RGChargeStationVM model into a display model for the
 * charge-station panel, and publishes the panel type through a second LiveData. onCreate joins two
 * inputs into chargeStationShowData: the charge-station LiveData, and the Tesla-panel flag from
 * RGParkingTipVM. When the flag changes, the current charge value is handled again.
 * handleChargeStation hides the panel for type -1 or while the Tesla panel shows. Otherwise it
 * fills the uid, the filtered boards and the stations, appends a distance element to the first
 * board, and falls back to a default board when none remain.
 */
package com.baidu.navisdk.pronavi.newenergy.logic.data.vm

import com.baidu.navisdk.framework.lifecycle.SafeMediatorLiveData
import com.baidu.navisdk.framework.lifecycle.SafeMutableLiveData
import com.baidu.navisdk.model.datastruct.chargestation.ChargeStationItem
import com.baidu.navisdk.model.datastruct.destrec.DestRecBoardData
import com.baidu.navisdk.model.datastruct.destrec.DestRecElementData
import com.baidu.navisdk.model.datastruct.destrec.DestRecJumpInfo
import com.baidu.navisdk.pronavi.base.RGBaseVM
import com.baidu.navisdk.pronavi.data.vm.RGParkingTipVM
import com.baidu.navisdk.pronavi.newenergy.logic.data.RGCsTipData
import com.baidu.navisdk.pronavi.newenergy.logic.data.model.RGChargeStationVM
import com.baidu.navisdk.util.common.DistanceFormatter
import com.baidu.navisdk.util.common.LogModule

class RGChargeStationViewVM : RGBaseVM() {

    /**
     * Its value object is reused and changed in place by handleChargeStation, then set again so
     * observers fire. It turns null once the source data turns null.
     */
    val chargeStationShowData by lazy { SafeMediatorLiveData<RGChargeStationShowModel>() }
    /**
     * Last published panel type. It is written only when the type changes, and it is 0 whenever
     * the tip data is null.
     */
    val showedChargeStationType by lazy { SafeMutableLiveData<Int>() }

    /**
     * Last seen Tesla-panel flag. While it is true the charge panel is hidden, and it lets the
     * flag source ignore repeated values.
     */
    private var isShowTeslaPanel = false

    override fun onCreate() {
        super.onCreate()
        // Each source attaches only if uiContext and the model or view model are present; if one
        // is missing, that input never reaches chargeStationShowData.
        uiContext?.apply {
            getModel(RGChargeStationVM::class.java)?.getChargeStationLV()?.let {
                chargeStationShowData.addSource(it) { data ->
                    handleChargeStation(data)
                }
            }

            getViewModel(RGParkingTipVM::class.java)?.let {
                chargeStationShowData.addSource(it.isShowTeslaPanel) { isShow ->
                    if (LogModule.PRO_NAV.d()) {
                        LogModule.PRO_NAV.e(TAG, "isShowTeslaPanel: ${isShowTeslaPanel} -> $isShow")
                    }
                    // Only a real change reprocesses. A false→false emission is ignored;
                    // false→true re-runs handling with the current charge value, which hides the
                    // panel.
                    if (isShow != isShowTeslaPanel) {
                        isShowTeslaPanel = isShow
                        val chargeStationLiveData = getModel(RGChargeStationVM::class.java)
                        val data = chargeStationLiveData?.getChargeStationLV()?.value
                        handleChargeStation(data)
                    }
                }
            }
        }
    }

    private fun handleChargeStation(chargeData: RGCsTipData?) {
        if (LogModule.PRO_NAV.d()) {
            LogModule.PRO_NAV.e(TAG, "handleChargeStation: $chargeData")
        }
        if (chargeData != null) {
            // Because the model is reused, a hidden panel keeps its earlier uid, boards and
            // stations, since only panelType and isShowPanel are rewritten.
            val showModel = chargeStationShowData.value ?: RGChargeStationShowModel()
            showModel.panelType = chargeData.type
            if (LogModule.PRO_NAV.d()) {
                LogModule.PRO_NAV.e(TAG, "handleChargeStation panelType: ${showModel.panelType}, isShowTeslaPanel:${isShowTeslaPanel}")
            }
            // Example: type 1 with the Tesla flag false is shown; type -1, or any type with the
            // flag true, is hidden.
            showModel.isShowPanel = showModel.panelType != -1 && !isShowTeslaPanel

            if (showModel.isShowPanel) {
                showModel.uid = chargeData.uid
                // Order matters here. The distance tip is appended to the first filtered board.
                // The default board is created only afterwards, when the filtered list is empty,
                // so the default board never carries the tip.
                showModel.boardDataList = filterValidRectBoardData(chargeData)
                showModel.chargeStations = chargeData.chargeStations
                handleDistanceInfo(chargeData, showModel)
                handleDestRecBoardInfo(showModel, chargeData.totalChargeStationOnWay)
            }
            chargeStationShowData.value = showModel
        } else if (chargeStationShowData.value != null) {
            chargeStationShowData.value = null
        }
        // Null data publishes type 0.
        updateShowedChargeStationType(chargeData?.type ?: 0)
    }

    private fun filterValidRectBoardData(chargeData: RGCsTipData): List<DestRecBoardData> {
        if (LogModule.PRO_NAV.d()) {
            LogModule.PRO_NAV.e(TAG, "[filterValidRectBoardData] origin rectBoardDataList = ${chargeData.rectBoardDataList}")
        }

        // Boards with 2, 0 and 1 elements leave two boards.
        return chargeData.rectBoardDataList.filter {
            it.elements.isNotEmpty()
        }
    }

    companion object {
        private const val TAG = "RGChargeStationViewVM"
    }

    /**
     * 组装目的地推荐板默认数据
     */
    private fun createDefaultBoardDataList(destRecCount: Int): List<DestRecBoardData> {
        // Counts from 1 to 99 become their decimal text, for example 12 gives "12". Zero, negative
        // counts and counts above 99 take the other branch.
        val countStr = if (destRecCount > 0) {
            if (destRecCount > 99) {
                ""
            } else {
                destRecCount.toString() + ""
            }
        } else {
            ""
        }

        // Builds one board holding a single element that carries the count text and a jump action
        // to the destination list.
        val boardData = DestRecBoardData().apply {
            type = 2
            elements.add(
                DestRecElementData(101, countStr, "2", DestRecJumpInfo(3, "jump_dest_rec_list"))
            )
        }
        return listOf(boardData)
    }

    private fun handleDestRecBoardInfo(showModel: RGChargeStationShowModel, totalChargeStationOnWay: Int) {
        // A non-empty board list is left as is.
        if (showModel.boardDataList.isEmpty()) {
            if (LogModule.PRO_NAV.d()) {
                LogModule.PRO_NAV.e(TAG, "[handleDestRecBoardInfo] destRecBoardDataList is empty.")
            }

            showModel.boardDataList = createDefaultBoardDataList(totalChargeStationOnWay)
        }
    }

    private fun handleDistanceInfo(chargeData: RGCsTipData, showModel: RGChargeStationShowModel) {
        // Only panel type 1 with a positive distance is changed, so calcDistanceContent never
        // returns null on this path.
        if (showModel.panelType == 1 && chargeData.distance > 0) {
            val distanceContent = calcDistanceContent(chargeData.distance)
            if (LogModule.PRO_NAV.d()) {
                LogModule.PRO_NAV.e(TAG, "handleDistanceInfo: ${chargeData.distance}, $distanceContent")
            }
            showModel.boardDataList = appendGetOffTheHighwayTips(showModel, distanceContent ?: "", if (chargeData.isGetOffHighway) {
                ""
            } else {
                ""
            })
        }
    }

    /**
     * "下高速提示"以"资源位"形式追加到第一行数据的末尾。
     * 仅当第一行已有1到2个资源位时追加。
     *
     * @param showModel
     * @param disTips
     * @param highWayInTips
     */
    private fun appendGetOffTheHighwayTips(showModel: RGChargeStationShowModel, disTips: String, highWayInTips: String): List<DestRecBoardData> {
        // Only index 0 can be replaced; other boards are returned as the same instances. A first
        // board with 2 elements becomes a copy with 3; one with 0 or 3 elements stays unchanged.
        return showModel.boardDataList.mapIndexed { index, destRecBoardData ->
            if (index == 0) {
                val line1Size = destRecBoardData.elements.size
                if (line1Size in 1..2) {
                    if (LogModule.PRO_NAV.d()) {
                        LogModule.PRO_NAV.e(TAG, "[appendGetOffTheHighwayTips] append data")
                    }
                    // A copy takes the tip, so the held source board never gains it twice.
                    return@mapIndexed DestRecBoardData().also {
                        it.type = destRecBoardData.type
                        it.recType = destRecBoardData.recType
                        it.recUid = destRecBoardData.recUid
                        it.jumpInfo = destRecBoardData.jumpInfo
                        it.elements.addAll(destRecBoardData.elements)
                        it.elements.add(DestRecElementData(27, highWayInTips, disTips))
                    }
                }
            }
            destRecBoardData
        }
    }

    private fun calcDistanceContent(distance: Int): String? {
        if (LogModule.PRO_NAV.d()) {
            LogModule.PRO_NAV.e(TAG, "calcDistanceContent: $distance")
        }
        // A non-positive distance gives null; otherwise DistanceFormatter writes the English form
        // into the buffer.
        if (distance <= 0) {
            return null
        }

        val sb = StringBuffer()
        DistanceFormatter.formatDistance(distance, DistanceFormatter.DistanceLanguage.EN, sb)

        return sb.toString()
    }

    private fun updateShowedChargeStationType(type: Int) {
        // A missing value counts as 0, so a first type of 0 publishes nothing.
        val shownType = showedChargeStationType.value ?: 0
        if (type != shownType) {
            showedChargeStationType.value = type
        }
    }

    /**
     * Mutable holder whose defaults, a shown panel of type 0, last until handleChargeStation sets
     * the fields.
     */
    class RGChargeStationShowModel() {
        var boardDataList: List<DestRecBoardData> = emptyList()
        var isShowPanel: Boolean = true
        var uid: String? = null
        var panelType: Int = 0

        override fun toString(): String {
            return "RGChargeStationShowModel(boardDataList=$boardDataList, isShowPanel=$isShowPanel, uid=$uid, panelType=$panelType)"
        }

        /**
         * Left out of toString, so the logs do not show it.
         */
        var chargeStations : List<ChargeStationItem> = emptyList()
    }
}
