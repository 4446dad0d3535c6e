/*
 * Mutable holder for the parking tip popup: destination parking info, candidate destination and
 * parking lists, and flags for enabled state, end node match and strong recommendation, with
 * optional broadcast text.
 */
package com.baidu.navisdk.pronavi.data

import com.baidu.navisdk.model.datastruct.destrec.DestParkingInfoData
import com.baidu.navisdk.model.datastruct.destrec.DestRecBoardData
import com.baidu.navisdk.model.datastruct.destrec.DestRecElementData

/**
 * 停车tip弹窗UI数据
 */
class ParkingTipShowData {

    var destParkingInfo: DestParkingInfoData? = null

    /**
     * Both lists start empty rather than null, so callers can add to them or iterate without a
     * null check.
     */
    var destinationList: ArrayList<DestRecBoardData> = ArrayList()

    var parkingInfoList: ArrayList<DestRecElementData> = ArrayList()

    // 是否启用
    var enable: Boolean = false

    // 当前终点是否与终点节点相同
    var equalsEndNode: Boolean = false

    // 是否强推荐
    var strongRec: Boolean = false

    // 停车场播报
    var broadcastContent: String? = null

    /**
     * The label reads RGParkingTipShowData, and the destination and parking lists are left out of
     * the text.
     */
    override fun toString(): String {
        return ("RGParkingTipShowData(" +
                "destParkingInfoData=" + destParkingInfo +
                ",isEnable=" + enable +
                ", isEqualsEndNode=" + equalsEndNode +
                ", isStrongRec=" + strongRec +
                ", broadcastContent=" + broadcastContent + ")")
    }
}
