package com.baidu.navisdk.pronavi.base

import androidx.lifecycle.ViewModel
import com.baidu.navisdk.pronavi.ui.base.RGUiContext

/**
 * Base of the route-guide view models: holds the page's UI context, set once the view model is
 * made for that page.
 */
open class RGBaseVM : ViewModel() {

    private var vmContext: RGUiContext? = null

    open fun setVMContext(uiContext: RGUiContext?) {
        vmContext = uiContext
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : RGUiContext> getUiContext(): T? = vmContext as T?
}
