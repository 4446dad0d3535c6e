// Stand-in for the navigation SDK's destination-recommendation board (model.datastruct.destrec): its type, recommendation type and uid, jump and the elements it shows.
package com.baidu.navisdk.model.datastruct.destrec

class DestRecBoardData {
    var type: Int = 0
    var recType: Int = 0
    var recUid: String? = null
    var jumpInfo: DestRecJumpInfo? = null
    val elements: ArrayList<DestRecElementData> = ArrayList()

    override fun toString(): String =
        "DestRecBoardData(type=$type, recType=$recType, recUid=$recUid, jumpInfo=$jumpInfo, elements=${elements.size})"
}
