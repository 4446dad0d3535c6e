/*
 * Mutable holder for the remaining distance, time, traffic lights, road label and toll info of the
 * current road section, tagged with its route identifiers.
 */
package com.baidu.navisdk.pronavi.data

class RouteRemainData {
    var remainDistance = 0

    // 本路段剩余时间
    var remainTime: String = ""

    // 本路段剩余红绿灯数
    var remainTrafficLightNum = 0

    // 本路段道路
    var label: String = ""

    // 本路段收费情况
    var tollInfo = 0

    // 算路标识
    var routeId: String = ""

    // 算路标识
    var routeMrsl: String = ""


    /**
     * Starts with Any.toString(), the class name and hash, followed by each field in declaration
     * order.
     */
    override fun toString(): String {
        return (super.toString() + " remainDistance = " + remainDistance + ", remianTime = " + remainTime +
                ", remainTarfficLightNum = " + remainTrafficLightNum + ", label = " + label + ", tollInfo = " + tollInfo + ", routeId = " + routeId + ", routeMrsl = " + routeMrsl)
    }
}
