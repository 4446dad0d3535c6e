/*
 * Immutable holder for one phone-car binding update: route result type, refresh type, end node
 * index and current end node name.
 */
package com.baidu.navisdk.pronavi.icar.ui.phonebind.data

class PhoneCarBindData(
    val routeResultType: Int,
    val refreshType: Int,
    val endNodeIndex: Int,
    val curEndNodeName: String,
) {
    override fun toString(): String {
        // The text leaves out endNodeIndex and quotes the end node name.
        return "RGPhoneCarBindData(routeResultType=$routeResultType, refreshType=$refreshType, curEndNodeName='$curEndNodeName')"
    }
}
