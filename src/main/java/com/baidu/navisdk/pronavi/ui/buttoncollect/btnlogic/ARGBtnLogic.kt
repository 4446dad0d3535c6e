/*
 * Base class for button logic that holds the button's data and text, and refreshes buttons through
 * the UI context's button manager. Its default state reports a button that is never disabled,
 * hidden or loading, with an empty reset; subclasses override these.
 */
package com.baidu.navisdk.pronavi.ui.buttoncollect.btnlogic

import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.pronavi.ui.buttoncollect.data.RGBtnData

abstract class ARGBtnLogic : BtnLogicContracts.BtnLogicListener, BtnLogicContracts.BtnLogicState {

    /**
     * 按钮信息
     */
    var buttonData: RGBtnData? = null

    /**
     * 获取按钮文字
     */
    fun getButtonText(): String {
        // Returns an empty string when there is no button data or when its text is null.
        return buttonData?.text ?: ""
    }

    /**
     * 刷新按钮
     */
    protected fun refreshUi(uiContext: RGUiContext) {
        uiContext.getButtonManager().refreshButtons()
    }

    override fun isDisabled(): Boolean {
        return false
    }

    override fun isHidden(): Boolean {
        return false
    }

    override fun isLoading(): Boolean {
        return false
    }

    override fun reset() {}
}
