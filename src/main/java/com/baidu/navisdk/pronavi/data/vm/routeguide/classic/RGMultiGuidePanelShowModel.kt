package com.baidu.navisdk.pronavi.data.vm.routeguide.classic

/**
 * What a multi-style guide panel (small screen, iCar) shows: its show type (2: with a border,
 * else plain) and the classic panel's show model.
 */
class RGMultiGuidePanelShowModel(
    private val showType: Int,
    val panelShowModel: RGDefaultGuidePanelShowModel
) {
    fun getShowType() = showType

    override fun toString() = "RGMultiGuidePanelShowModel(showType=$showType)"
}
