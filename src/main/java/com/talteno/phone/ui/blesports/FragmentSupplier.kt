package com.talteno.phone.ui.blesports

import androidx.fragment.app.Fragment

/**
 * 供 viewModels() 使用的 Fragment 提供者。
 */
class FragmentSupplier(private val fragment: Fragment) : () -> Fragment {
    /**
     * Always returns the same fragment given at construction.
     */
    override fun invoke(): Fragment = fragment
}
