package com.baidu.navisdk.pronavi.newenergy.logic.data

import com.baidu.navisdk.model.datastruct.chargestation.ChargeStationItem
import com.baidu.navisdk.model.datastruct.destrec.DestRecBoardData

/**
 * The charge-station tip of the new-energy guidance page: its panel type (-1: none), the station's
 * uid and distance, the stations along the route and their count, the recommendation boards and
 * whether the station is off the highway.
 */
class RGCsTipData {
    var type: Int = -1
    var uid: String? = null
    var distance: Int = 0
    var chargeStations: List<ChargeStationItem> = emptyList()
    var totalChargeStationOnWay: Int = 0
    var rectBoardDataList: List<DestRecBoardData> = emptyList()
    var isGetOffHighway: Boolean = false

    /** Takes every value of other. */
    fun update(other: RGCsTipData) {
        type = other.type
        uid = other.uid
        distance = other.distance
        chargeStations = other.chargeStations
        totalChargeStationOnWay = other.totalChargeStationOnWay
        rectBoardDataList = other.rectBoardDataList
        isGetOffHighway = other.isGetOffHighway
    }

    override fun toString(): String {
        return "RGCsTipData(type=$type, uid=$uid, distance=$distance, stations=${chargeStations.size}, " +
            "totalChargeStationOnWay=$totalChargeStationOnWay, boards=${rectBoardDataList.size}, isGetOffHighway=$isGetOffHighway)"
    }
}
