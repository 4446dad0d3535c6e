package com.baidu.navisdk.pronavi.state

import android.view.View
import com.baidu.navisdk.uiframe.state.UiStateModuleGroup

/**
 * The guidance page's module group that follows the frame's states; its modules' animations can
 * be switched off.
 */
open class RGUiStateModuleGroup<C>(context: C, container: View?) : UiStateModuleGroup<C>(context, container) {

    private var animationDisabled = false

    fun setAnimationDisabled(disabled: Boolean) {
        animationDisabled = disabled
    }

    fun isAnimationDisabled(): Boolean = animationDisabled
}
