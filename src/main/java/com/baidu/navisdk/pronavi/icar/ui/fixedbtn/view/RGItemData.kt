package com.baidu.navisdk.pronavi.icar.ui.fixedbtn.view

/**
 * One button of the iCar bottom fixed button bar: its id, icon, icon tint colour (0: none) and text (none).
 */
data class RGItemData(val itemId: Int, var iconRes: Int, var iconTintColorId: Int) {
    var text: String? = null
}
