/*
 * Extends BaseView with a LifecycleOwner for subclasses, passing the other constructor arguments
 * through unchanged.
 */
package com.baidu.navisdk.pronavi.ui.base.v2

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.ui.routeguide.subview.OnRGSubViewListener
import androidx.annotation.Keep

/**
 * 持有 lifecycleOwner 的 View 基类
 */
abstract class LifecycleBaseView<T : ViewModel> @Keep constructor(
    lifecycleOwner: LifecycleOwner,
    uiContext: RGUiContext,
    viewId: Int,
    listener: OnRGSubViewListener?
) : BaseView<T>(uiContext, viewId, listener) {

    /**
     * Typed nullable, but as a val set from a non-null parameter it holds the owner for the
     * object's whole life, release included.
     */
    protected val lifecycleOwner: LifecycleOwner? = lifecycleOwner

}
