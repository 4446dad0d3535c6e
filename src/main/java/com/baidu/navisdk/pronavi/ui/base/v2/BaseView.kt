/*
 * Base for route-guide subviews tied to a ViewModel type. Each instance registers itself with
 * ComponentRegistry during construction. It records the container handed to onCreateView and drops
 * its ui context on release.
 */
package com.baidu.navisdk.pronavi.ui.base.v2

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import com.baidu.navisdk.framework.interfaces.IPictureProcessing
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.ui.routeguide.subview.OnRGSubViewListener
import com.baidu.navisdk.util.common.ComponentRegistry
import androidx.annotation.Keep

/**
 * @param viewId 由子类传递给父类，不写入成员变量
 */
abstract class BaseView<T : ViewModel> @Keep constructor(
    uiContext: RGUiContext, viewId: Int, listener: OnRGSubViewListener?
) : IPictureProcessing {

    protected var uiContext: RGUiContext? = uiContext
        private set

    private var rootView: ViewGroup? = null

    init {
        ComponentRegistry.register(this)
    }

    /**
     * The default records the container as rootView and builds no view; subclasses supply the real
     * view.
     */
    open fun onCreateView(container: ViewGroup?, childIndex: Int): View? {
        rootView = container
        return null
    }

    /**
     * After release uiContext is null, so code that runs later must check it.
     */
    open fun release() {
        uiContext = null
    }

    override fun getChildViews(): Array<View>? {
        return null
    }

}
