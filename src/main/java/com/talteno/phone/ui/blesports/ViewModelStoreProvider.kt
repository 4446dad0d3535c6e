package com.talteno.phone.ui.blesports

/**
 * ViewModel store provider that provides the [androidx.lifecycle.ViewModelStore]
 * of the fragment's activity.
 */
private class ViewModelStoreProvider(private val fragment: androidx.fragment.app.Fragment) :
    Function0<androidx.lifecycle.ViewModelStore> {
    /**
     * Using the activity's store shares the ViewModel with the activity. Throws if the fragment is
     * not attached.
     */
    override fun invoke(): androidx.lifecycle.ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
