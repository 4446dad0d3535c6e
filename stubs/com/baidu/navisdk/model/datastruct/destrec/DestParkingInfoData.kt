// Stand-in for the navigation SDK's destination parking info (model.datastruct.destrec): how it shows and whether Tesla chargers are there.
package com.baidu.navisdk.model.datastruct.destrec

class DestParkingInfoData {
    var showType: Int = 0
    var isTeslaChargeable: Boolean = false

    override fun toString(): String = "DestParkingInfoData(showType=$showType, isTeslaChargeable=$isTeslaChargeable)"
}
