package com.baidu.navisdk.pronavi.ui.guidepanel.helper

/**
 * Hears the iCar guide panel's bottom view slide: start, end and cancel (isShow true when it
 * slides in) and each step (the panel's total height from and to, the current offset).
 */
interface IGuidePanelAnimatorListener {
    fun onAnimatorStart(isShow: Boolean)

    fun onAnimatorEnd(isShow: Boolean)

    fun onAnimatorCancel(isShow: Boolean)

    fun onUpdateValue(from: Int, to: Int, value: Int, isShow: Boolean)
}
