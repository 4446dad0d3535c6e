package com.baidu.navisdk.pronavi.ui.base

import android.view.View
import com.baidu.navisdk.pronavi.state.RGUiStateModuleGroup

/**
 * The guidance page's module group of a UI frame, known by its name.
 */
abstract class RGUiModuleGroup<C>(uiContext: C, container: View?) : RGUiStateModuleGroup<C>(uiContext, container) {

    abstract fun getName(): String
}
