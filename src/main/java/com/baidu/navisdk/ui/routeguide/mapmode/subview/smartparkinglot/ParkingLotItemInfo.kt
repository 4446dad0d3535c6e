/*
 * Holds display data for one parking lot entry: a title, highlight text and type, four lists of
 * destination element data, button text and a checked flag.
 */
package com.baidu.navisdk.ui.routeguide.mapmode.subview.smartparkinglot

import com.baidu.navisdk.model.datastruct.destrec.DestRecElementData

/**
 * Being a data class, equals and hashCode cover every constructor property, including the mutable
 * isChecked, so toggling selection changes equality.
 */
data class ParkingLotItemInfo(
    val title: String?, // 标题
    val highlightText: String?, // 高亮文案
    val highlightType: Int,
    val elementDataList: ArrayList<DestRecElementData>,
    val elementDataList2: ArrayList<DestRecElementData>,
    val elementDataList3: ArrayList<DestRecElementData>,
    val elementDataList4: ArrayList<DestRecElementData>,
    val buttonText: String?, // 按钮文案
    var isChecked: Boolean = false // 是否选中

)
