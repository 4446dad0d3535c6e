/*
 * Supplies a ViewModelProvider.Factory on demand as a zero-argument function, resolving the lazily
 * held owner only when invoked rather than at construction.
 */
package com.talteno.phone.ui.blesports

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import kotlin.jvm.internal.Lambda

class BleSportsTotalFragmentDefaultFactory(private val fragment: Fragment, private val ownerLazy: Lazy<ViewModelStoreOwner>) : Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {

    // Prefers the owner's default factory and falls back to the fragment's own.
    override operator fun invoke(): ViewModelProvider.Factory {
        // Reading value forces the lazy owner at call time, so invoking this before the owner can
        // be resolved fails here.
        val owner = this.ownerLazy.value
        if (owner is HasDefaultViewModelProviderFactory) {
            val factory = owner.defaultViewModelProviderFactory
            if (factory != null) {
                return factory
            }
        }
        // Reached when the owner lacks a default factory.
        return this.fragment.defaultViewModelProviderFactory
    }
}
