/*
 * Mutable model for the destination display: remaining distance, remaining time and arrival time
 * as ready-made strings, plus a traffic light count.
 */
package com.baidu.navisdk.pronavi.data

class DestinationShowModel {
    var remainDistS: String = ""
    var remainTimeS: String = ""
    var arriveTimeS: String = ""
    var trafficLight:Int = 0

    override fun toString(): String {
        return "DestinationShowModel{" +
                "remainDistS='" + remainDistS + '\'' +
                ", remainTimeS='" + remainTimeS + '\'' +
                ", arriveTimeS='" + arriveTimeS + '\'' +
                ", trafficLight=" + trafficLight +
                '}'
    }

    /**
     * Puts every field back to its initial empty or zero value, so the same instance can be
     * reused.
     */
    fun reset(){
        remainDistS = ""
        remainTimeS = ""
        arriveTimeS = ""
        trafficLight = 0
    }
}
