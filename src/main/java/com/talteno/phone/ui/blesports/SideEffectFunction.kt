package com.talteno.phone.ui.blesports

/**
 * Side effect function of the sports screens: forwards each effect to its fragment's
 * handleSideEffect ([BleCityWalkResultFragment.handleSideEffect] takes the city-walk result's
 * UiEffect).
 */
internal class SideEffectFunction private constructor(
    private val handle: (Any) -> Unit
) : suspend (Any) -> Unit {

    constructor(fragment: BleCityWalkResultFragment) :
        this({ effect -> fragment.handleSideEffect(effect as app.sports.UiEffect) })

    /**
     * Called once for each side effect; the handling itself is done by the fragment.
     */
    override suspend fun invoke(effect: Any) {
        handle(effect)
    }
}
