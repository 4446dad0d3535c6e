// Stand-in for the navigation SDK's destination parking info (model.datastruct.destrec): the parking lot's uid, how it shows and whether Tesla chargers are there.
package com.baidu.navisdk.model.datastruct.destrec

class DestParkingInfoData {
    var uid: String? = null
    var showType: Int = 0
    var isTeslaChargeable: Boolean = false

    override fun toString(): String = "DestParkingInfoData(showType=$showType, isTeslaChargeable=$isTeslaChargeable)"
}
