/*
 * Returns the CreationExtras for a ViewModel lookup. Extras from the optional supplier come first,
 * then the owner's default extras when it offers them, and otherwise CreationExtras.Empty.
 */
package com.talteno.phone.ui.blesports

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * 按 viewModels() 的回退逻辑提供 CreationExtras。
 */
class DefaultCreationExtrasSupplier(
    private val supplier: (() -> Any?)?,
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The cast is nullable, so a missing supplier or a null result falls through to the owner.
        val extras = supplier?.invoke() as CreationExtras?
        if (extras != null) {
            return extras
        }
        // Reading owner.value resolves the lazy owner only here, after the supplier gave nothing.
        val hasDefaultExtras = owner.value as? HasDefaultViewModelProviderFactory
        return hasDefaultExtras?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
