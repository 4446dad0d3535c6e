package com.baidu.navisdk.pronavi.data.vm.routeguide.classic

/**
 * What a multi-style guide panel (small screen, iCar) shows: its show type (2: with a border,
 * else plain), the classic panel's show model and the orientation it is shown in (0: any).
 */
class RGMultiGuidePanelShowModel(
    private val showType: Int,
    val panelShowModel: RGDefaultGuidePanelShowModel,
    val orientation: Int = 0
) {
    fun getShowType() = showType

    override fun toString() = "RGMultiGuidePanelShowModel(showType=$showType)"
}
