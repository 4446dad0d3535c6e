/*
 * Works as a zero-argument function, so the extras are resolved only when invoked; the owner is
 * touched only if no producer result exists.
 */
package com.talteno.phone.ui.blesports

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * 提供创建 ViewModel 所需的 CreationExtras。
 * invoke 时优先取 [extrasProducer]（nullable）的结果，若为 null 则从 owner 中取 extras，owner 不支持时返回 CreationExtras.Empty。
 */
class ViewModelCreationExtras(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val ownerLazy: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: run {
            // Reading ownerLazy.value initializes the owner on first use, and a non-null producer
            // result skips this step entirely.
            val owner = ownerLazy.value
            if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras
            else CreationExtras.Empty
        }
    }
}
