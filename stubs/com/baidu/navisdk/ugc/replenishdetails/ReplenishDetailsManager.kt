// Stand-in for the navigation SDK's UGC supply-detail manager: the server here takes no supply details, so an upload goes nowhere.
package com.baidu.navisdk.ugc.replenishdetails

import org.json.JSONObject

class ReplenishDetailsManager private constructor() {

    /** Uploads the supply details of a reported event: no server here takes them. */
    fun uploadSupplyDetail(eventType: Int, eventInfo: JSONObject?, reportContent: String, from: Int) {}

    companion object {
        private val instance = ReplenishDetailsManager()

        @JvmStatic
        fun getInstance(): ReplenishDetailsManager = instance
    }
}
