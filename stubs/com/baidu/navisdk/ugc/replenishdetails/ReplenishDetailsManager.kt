// Stand-in for the navigation SDK's UGC supply-detail manager: the server here takes no supply details, so an upload goes nowhere, and no event waits for a verify panel or supply details.
package com.baidu.navisdk.ugc.replenishdetails

import org.json.JSONObject

class ReplenishDetailsManager private constructor() {

    /** Uploads the supply details of a reported event: no server here takes them. */
    fun uploadSupplyDetail(eventType: Int, eventInfo: JSONObject?, reportContent: String, from: Int) {}

    /** Whether an event verify panel of the kind waits to show: none does. */
    fun isShowEventVerifyPanel(kind: Int): Boolean = false

    /** Whether supply details of the kind are asked for: none are. */
    fun hasSupplyDetail(kind: Int): Boolean = false

    /** Whether supply details are taken through a Talos page: no. */
    fun isUseTalosSupplyDetail(): Boolean = false

    /** The Talos supply-detail page's parameters: none. */
    fun getTalosSupplyDetailParams(): String? = null

    /** The kind of supply details asked for: 0 (none). */
    fun getSupplyDetailType(): Int = 0

    companion object {
        private val instance = ReplenishDetailsManager()

        @JvmStatic
        fun getInstance(): ReplenishDetailsManager = instance
    }
}
