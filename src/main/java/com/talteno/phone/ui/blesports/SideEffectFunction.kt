package com.talteno.phone.ui.blesports

/**
 * Side effect function that forwards effects to the fragment's [BleCityWalkResultFragment.handleSideEffect].
 */
private class SideEffectFunction(private val fragment: BleCityWalkResultFragment) :
    suspend (com.talteno.phone.ui.sports.state.CityWalkResultSideEffect) -> Unit {
    /**
     * Called once for each side effect; the handling itself is done by the fragment.
     */
    override suspend fun invoke(effect: com.talteno.phone.ui.sports.state.CityWalkResultSideEffect) {
        fragment.handleSideEffect(effect)
    }
}
