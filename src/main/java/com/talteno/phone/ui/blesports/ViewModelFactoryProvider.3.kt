package com.talteno.phone.ui.blesports

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Returns the factory to use for a view model. Prefers the default factory
 * declared by the owning [ViewModelStoreOwner] when it implements
 * [HasDefaultViewModelProviderFactory]; falls back to the Fragment's own
 * factory otherwise.
 */
class ViewModelFactoryProvider(
    private val fragment: Fragment,
    private val owner: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
    /**
     * Reading owner.value here rather than in the constructor delays resolving the owner until a
     * factory is requested. After that, Lazy returns the same owner each time.
     */
    override fun invoke(): ViewModelProvider.Factory =
        (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
}
