package com.talteno.phone.ui.blesports

/**
 * ViewModel factory provider that provides the ViewModel factory of the
 * fragment's activity.
 */
private class ViewModelFactoryProvider(private val fragment: androidx.fragment.app.Fragment) :
    Function0<androidx.lifecycle.ViewModelProvider.Factory> {
    /**
     * Uses the activity's factory, not the fragment's. Throws if the fragment is not attached.
     */
    override fun invoke(): androidx.lifecycle.ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
