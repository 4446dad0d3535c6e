package com.talteno.phone.ui.blesports

/**
 * Creation extras provider that provides [androidx.lifecycle.viewmodel.CreationExtras]
 * for ViewModel creation, falling back to the activity's defaults.
 */
private class CreationExtrasProvider(
    private val extrasProducer: (() -> androidx.lifecycle.viewmodel.CreationExtras)?,
    private val fragment: androidx.fragment.app.Fragment,
) : Function0<androidx.lifecycle.viewmodel.CreationExtras> {
    override fun invoke(): androidx.lifecycle.viewmodel.CreationExtras {
        // The activity defaults apply only when no producer is given. Throws if the fragment is
        // detached.
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
