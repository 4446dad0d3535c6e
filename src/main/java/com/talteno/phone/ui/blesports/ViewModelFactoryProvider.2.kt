/*
 * Works as a zero-argument function, so the factory is picked only when invoked; nothing is cached
 * here, and each call rereads the owner and the fragment.
 */
package com.talteno.phone.ui.blesports

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentViewModelLazyKt
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * 提供 ViewModel 的 Factory。
 * invoke 时优先取 owner 的 defaultViewModelProviderFactory，若不可用或为 null 则退回 Fragment 的默认 Factory。
 */
class ViewModelFactoryProvider(
    private val fragment: Fragment,
    private val ownerLazy: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // The owner is obtained by passing ownerLazy to FragmentViewModelLazyKt.b rather than by
        // reading ownerLazy.value directly.
        val owner = FragmentViewModelLazyKt.b(ownerLazy)
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
        } else {
            fragment.defaultViewModelProviderFactory
        }
    }
}
