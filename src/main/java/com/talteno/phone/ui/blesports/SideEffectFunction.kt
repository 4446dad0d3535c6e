package com.talteno.phone.ui.blesports

/**
 * Side effect function that forwards effects to the fragment's [BleCityWalkResultFragment.handleSideEffect].
 */
internal class SideEffectFunction(private val fragment: BleCityWalkResultFragment) :
    suspend (app.sports.UiEffect) -> Unit {
    /**
     * Called once for each side effect; the handling itself is done by the fragment.
     */
    override suspend fun invoke(effect: app.sports.UiEffect) {
        fragment.handleSideEffect(effect)
    }
}
