// Stand-in for the navigation SDK's interval-speed data: limit, total and remaining distance, average and current speed.
package com.baidu.navisdk.speed.data

class BNIntervalSpeedData {
    var limitSpeed = 0
    var totalDist = 0
    var remainDist = 0
    var averageSpeed = 0
    var curSpeed = 0

    /** an interval is held while it has a limit or a length */
    fun hasData(): Boolean = limitSpeed > 0 || totalDist > 0

    fun clear() {
        limitSpeed = 0
        totalDist = 0
        remainDist = 0
        averageSpeed = 0
        curSpeed = 0
    }

    override fun toString(): String =
        "BNIntervalSpeedData(limitSpeed=$limitSpeed, totalDist=$totalDist, remainDist=$remainDist, averageSpeed=$averageSpeed, curSpeed=$curSpeed)"
}
