/*
 * Returns the lazily resolved owner's ViewModelStore, and the first invoke triggers that lazy
 * resolution.
 */
package com.talteno.phone.ui.blesports

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * 从延迟获取的 owner 中取出 ViewModelStore。
 */
class ViewModelStoreSupplier(private val owner: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = owner.value.viewModelStore
}
