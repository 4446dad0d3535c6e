package com.talteno.phone.ui.blesports

/**
 * Render function that forwards each state to [BleCityWalkResultFragment.render].
 */
private class RenderFunction(private val fragment: BleCityWalkResultFragment) :
    suspend (com.talteno.phone.ui.blesports.state.BleCityWalkResultFragmentState) -> Unit {
    /**
     * Called once for each emitted state. The fragment does all the drawing.
     */
    override suspend fun invoke(state: com.talteno.phone.ui.blesports.state.BleCityWalkResultFragmentState) {
        fragment.render(state)
    }
}
