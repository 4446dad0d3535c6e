package com.talteno.phone.ui.blesports

/**
 * Render function that forwards each state to [BleCityWalkResultFragment.render].
 */
internal class RenderFunction(private val fragment: BleCityWalkResultFragment) :
    suspend (app.ui.state.BleCityWalkResultFragmentState) -> Unit {
    /**
     * Called once for each emitted state. The fragment does all the drawing.
     */
    override suspend fun invoke(state: app.ui.state.BleCityWalkResultFragmentState) {
        fragment.render(state)
    }
}
