/*
 * Casts whatever the supplier returns to ViewModelStoreOwner on each invoke, with no caching.
 */
package com.talteno.phone.ui.blesports

import androidx.lifecycle.ViewModelStoreOwner

/**
 * 将提供者的结果作为 ViewModelStoreOwner 返回。
 */
class ViewModelOwnerSupplier(private val supplier: () -> Any?) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = supplier.invoke() as ViewModelStoreOwner
}
