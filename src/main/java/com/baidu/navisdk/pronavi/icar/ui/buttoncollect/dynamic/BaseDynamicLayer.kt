package com.baidu.navisdk.pronavi.icar.ui.buttoncollect.dynamic

import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.pronavi.ui.buttoncollect.btnlogic.ARGBtnLogic

/**
 * A dynamic button layer of the iCar page: the page's UI context (none until its host sets it), its
 * buttons' logics in order, and whether it shows the map switch. A layer adds its buttons, follows the
 * map switch and the panel state through its hooks, and reports its display type.
 */
abstract class BaseDynamicLayer {

    var uiContext: RGUiContext? = null

    val buttons = ArrayList<ARGBtnLogic>()

    private var showMapSwitch = false

    open fun observeMapSwitch() {
    }

    open fun onPanelStateChanged(state: Int) {
    }

    abstract fun getDisplayType(): Int

    abstract fun addButtons()

    fun clearButtons() {
        buttons.clear()
    }

    /** The button logic of that class whose data has the key; null when none. */
    fun <T : ARGBtnLogic> getBtnLogic(key: String, cls: Class<T>): T? =
        buttons.firstOrNull { cls.isInstance(it) && it.buttonData?.key == key }?.let { cls.cast(it) }

    fun setShowMapSwitch(show: Boolean) {
        showMapSwitch = show
    }
}
