package com.baidu.navisdk.pronavi.jmode.vm

import com.baidu.navisdk.pronavi.base.RGBaseVM

/**
 * The J-mode (simplified guidance) page's view model: the height of its guide panel, null until the
 * panel reports one.
 */
class JModeViewModel : RGBaseVM() {
    private var panelHeight: Int? = null

    fun getPanelHeight(): Int? = panelHeight

    fun setPanelHeight(height: Int?) {
        panelHeight = height
    }
}
